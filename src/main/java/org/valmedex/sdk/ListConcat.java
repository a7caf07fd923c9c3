/*
 * Joins lists in argument order into a new ArrayList; no arguments give an empty list, and a null
 * list throws NullPointerException from addAll.
 */
package org.valmedex.sdk;

import java.util.ArrayList;
import java.util.List;

public class ListConcat {

    @SuppressWarnings("unchecked")
    public static <E> List<E> concat(List<E> ...args) {
        ArrayList<E> result = new ArrayList<>();
        for (List<E> arg : args) {
            result.addAll(arg);
        }
        return result;
    }

}
