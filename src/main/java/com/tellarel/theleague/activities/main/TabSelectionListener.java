package com.tellarel.theleague.activities.main;

import kotlin.Metadata;

@Metadata(
   mv = {1, 5, 1},
   bv = {1, 0, 3},
   k = 1,
   d1 = {"\u0000\u001c\n\u0002\u0018\u0002\n\u0002\u0010\u0000\n\u0002\u0018\u0002\n\u0000\n\u0002\u0010\b\n\u0000\n\u0002\u0010\u000b\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\b\u0010\u0003\u001a\u00020\u0002H&J\u0010\u0010\u0007\u001a\u00020\u00062\u0006\u0010\u0005\u001a\u00020\u0004H&¨\u0006\b"},
   d2 = {"Lcom/tellarel/theleague/activities/main/o;", "", "Lkotlin/k2;", "b", "", "tabIndex", "", "m", "theleague_prodRelease"}
)
public interface TabSelectionListener {
   void b();

   boolean m(int tabIndex);
}
