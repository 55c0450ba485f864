/*
 * Holds a set of strings that is grown and shrunk in batches; additions and removals are
 * synchronized on the store, and duplicates collapse in the backing HashSet.
 */
package com.zenbevio.unitysocial.data;

import java.util.HashSet;
import java.util.Set;

public class StringSetStore {
    private Set<String> values = new HashSet<>();

    public Set<String> getValues() {
        return values;
    }

    public synchronized void addValues(String[] itemsToAdd) {
        for(String item : itemsToAdd) {
            values.add(item);
        }
    }

    public synchronized void removeValues(String[] itemsToRemove) {
        for(String item : itemsToRemove) {
            values.remove(item);
        }
    }
}
