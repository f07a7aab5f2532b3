// Replacement for Brigadier's Suggestions: the completions offered, sorted by text.
package com.mojang.brigadier.suggestion;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class Suggestions {
    private final List<Suggestion> list;

    public Suggestions(List<Suggestion> list) {
        this.list = new ArrayList<>(list);
        // Case-sensitive and keeps duplicates; Brigadier ignores case and drops duplicates.
        this.list.sort(Comparator.comparing(Suggestion::getText));
    }

    public List<Suggestion> getList() {
        return list;
    }
}
