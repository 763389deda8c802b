/*
 * Provides the shared layout for the info-sheet screens: a title, subtitle, main button, secondary
 * text link, flavour text and a vertical list of icon-and-text bullets. onCreateView inflates the
 * layout and binds each view to a protected field, so subclasses call it first and then fill in
 * text and call addBullet. Bullets live in two parallel lists, one of icon and text pairs and one
 * of click listeners, which the adapter reads at the same position.
 */
package com.tellarel.theleague.activities.infosheet;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tellarel.theleague.R;

import java.util.LinkedList;
import java.util.List;

public class InfoSheetFragment extends Fragment {

    protected TextView title;
    protected TextView subtitle;
    protected TextView subaction;
    protected Button action;
    protected TextView actionFlavourText;

    protected RecyclerView bullets;

    /**
     * Index i here pairs with index i in onClickListeners; addBullet and removeBullets keep both
     * lists the same length.
     */
    protected List<Pair<Drawable, String>> bulletsData = new LinkedList<>();
    protected List<View.OnClickListener> onClickListeners = new LinkedList<>();

    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.infosheet_layout, container, false);

        title = (TextView) view.findViewById(R.id.title);
        subtitle = (TextView) view.findViewById(R.id.subtitle);
        subaction = (TextView) view.findViewById(R.id.subaction);
        bullets = (RecyclerView) view.findViewById(R.id.bullets);
        action = (Button) view.findViewById(R.id.action);
        actionFlavourText = (TextView) view.findViewById(R.id.action_flavour_text);

        LinearLayoutManager lm = new LinearLayoutManager(getContext());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        bullets.setLayoutManager(lm);

        // The adapter keeps no data of its own; it reads the fragment's lists each time it binds
        // or counts rows.
        bullets.setAdapter(new RecyclerView.Adapter() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Inflated against parent without attaching, since RecyclerView adds the row view
                // itself.
                View view = getActivity().getLayoutInflater().inflate(R.layout.infosheet_bullet_layout, parent, false);
                return new BulletViewHolder(view);
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                BulletViewHolder bVH = (BulletViewHolder) holder;

                bVH.image.setImageDrawable(bulletsData.get(position).first);
                bVH.text.setText(bulletsData.get(position).second);
                // Every row gets a listener, a no-op for bullets added without one, so a recycled
                // row never keeps the handler of the row it showed before.
                bVH.itemView.setOnClickListener(onClickListeners.get(position));
            }

            @Override
            public int getItemCount() {
                // The count comes from bulletsData alone, so onClickListeners must never be
                // shorter or binding would index past its end.
                return bulletsData.size();
            }
        });

        return view;
    }

    /**
     * Empties the bullets and their click listeners together, so redrawn bullets never run the
     * old ones' actions. Needs bullets, so call it only after onCreateView.
     */
    protected void removeBullets() {
        bulletsData.clear();
        onClickListeners.clear();
        bullets.getAdapter().notifyDataSetChanged();
    }

    /**
     * Adds a bullet at the end of the list and refreshes the adapter; a null listener is replaced
     * by one that does nothing, so tapping the row is harmless. Like removeBullets, it needs
     * bullets, so call it only after onCreateView.
     */
    protected void addBullet(Drawable image, String text, final View.OnClickListener ocl) {
        bulletsData.add(new Pair(image, text));
        bullets.getAdapter().notifyDataSetChanged();

        // empty click listener if null
        onClickListeners.add((ocl == null) ? new View.OnClickListener() {
            @Override public void onClick(View v){};
        } : ocl);
    }

    protected void addBullet(Drawable image, String text) {
        addBullet(image, text, null);
    }

    /**
     * Finds the icon and text views once per inflated row, so binding does not search the row
     * again.
     */
    class BulletViewHolder extends RecyclerView.ViewHolder {

        public final ImageView image;
        public final TextView text;

        public BulletViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.image);
            text = (TextView) itemView.findViewById(R.id.text);
        }
    }

}
