// Stand-in for SwipeItemMangerImpl of the daimajia swipe layout library (com.daimajia.swipe:library): tracks which rows are open.
package com.daimajia.swipe.implments;

import android.view.View;

import com.daimajia.swipe.SimpleSwipeListener;
import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class SwipeItemMangerImpl implements SwipeItemMangerInterface {

    /** Follows one SwipeLayout; its position changes as the layout is bound to other rows. */
    private final class RowListener extends SimpleSwipeListener {
        int position;

        @Override
        public void onStartOpen(SwipeLayout layout) {
            if (mode == Attributes.Mode.Single) closeAllExcept(layout);
        }

        @Override
        public void onOpen(SwipeLayout layout) {
            if (mode == Attributes.Mode.Single) openPositions.clear();
            openPositions.add(position);
        }

        @Override
        public void onClose(SwipeLayout layout) {
            openPositions.remove(position);
        }
    }

    protected final SwipeAdapterInterface swipeAdapterInterface;
    private Attributes.Mode mode = Attributes.Mode.Single;
    private final Set<Integer> openPositions = new LinkedHashSet<>();
    private final Map<SwipeLayout, RowListener> rows = new WeakHashMap<>();
    private final Set<SwipeLayout> shownLayouts = Collections.newSetFromMap(new WeakHashMap<>());

    public SwipeItemMangerImpl(SwipeAdapterInterface swipeAdapterInterface) {
        this.swipeAdapterInterface = swipeAdapterInterface;
    }

    /** Ties the SwipeLayout in this row's view to the position, and shows it open or closed. */
    public void bind(View view, int position) {
        int id = swipeAdapterInterface.getSwipeLayoutResourceId(position);
        View found = view.getId() == id ? view : view.findViewById(id);
        if (!(found instanceof SwipeLayout)) {
            throw new IllegalStateException("No SwipeLayout with the given id in the row at " + position);
        }
        SwipeLayout layout = (SwipeLayout) found;
        RowListener listener = rows.get(layout);
        if (listener == null) {
            listener = new RowListener();
            rows.put(layout, listener);
            layout.addSwipeListener(listener);
        }
        listener.position = position;
        if (isOpen(position)) layout.open(false, false);
        else layout.close(false, false);
        shownLayouts.add(layout);
    }

    /**
     * This stub opens or closes the bound rows directly after it updates the open positions. The
     * library's openItem updates the same set but then calls notifyDatasetChanged on the adapter,
     * so rows take their state only when they are bound again.
     */
    @Override
    public void openItem(int position) {
        if (mode == Attributes.Mode.Single) openPositions.clear();
        openPositions.add(position);
        for (SwipeLayout layout : new ArrayList<>(shownLayouts)) {
            if (positionOf(layout) == position) layout.open();
            else if (mode == Attributes.Mode.Single) layout.close();
        }
    }

    /**
     * As in openItem, this stub closes matching bound rows directly. The library removes the
     * position and then calls notifyDatasetChanged on the adapter.
     */
    @Override
    public void closeItem(int position) {
        openPositions.remove(position);
        for (SwipeLayout layout : new ArrayList<>(shownLayouts)) {
            if (positionOf(layout) == position) layout.close();
        }
    }

    @Override
    public void closeAllExcept(SwipeLayout layout) {
        for (SwipeLayout shown : new ArrayList<>(shownLayouts)) {
            if (shown != layout) shown.close();
        }
    }

    @Override
    public void closeAllItems() {
        openPositions.clear();
        for (SwipeLayout shown : new ArrayList<>(shownLayouts)) shown.close();
    }

    @Override
    public List<Integer> getOpenItems() {
        return new ArrayList<>(openPositions);
    }

    @Override
    public List<SwipeLayout> getOpenLayouts() {
        List<SwipeLayout> open = new ArrayList<>();
        for (SwipeLayout shown : shownLayouts) {
            if (shown.getOpenStatus() == SwipeLayout.Status.Open) open.add(shown);
        }
        return open;
    }

    @Override
    public void removeShownLayouts(SwipeLayout layout) {
        shownLayouts.remove(layout);
    }

    @Override
    public boolean isOpen(int position) {
        return openPositions.contains(position);
    }

    @Override
    public Attributes.Mode getMode() {
        return mode;
    }

    @Override
    public void setMode(Attributes.Mode mode) {
        this.mode = mode;
        openPositions.clear();
    }

    private int positionOf(SwipeLayout layout) {
        RowListener listener = rows.get(layout);
        return listener == null ? -1 : listener.position;
    }
}
