// Stand-in for the com.dough library: a request state that is the list of items the request loaded.
package com.dough.util;

import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.concurrent.CopyOnWriteArrayList;

public class RequestStateList<T> extends RequestState implements List<T> {

    private final List<T> items = new CopyOnWriteArrayList<>();

    public int size() { return items.size(); }
    public boolean isEmpty() { return items.isEmpty(); }
    public boolean contains(Object o) { return items.contains(o); }
    public Iterator<T> iterator() { return items.iterator(); }
    public Object[] toArray() { return items.toArray(); }
    public <A> A[] toArray(A[] a) { return items.toArray(a); }
    public boolean add(T item) { return items.add(item); }
    public boolean remove(Object o) { return items.remove(o); }
    public boolean containsAll(Collection<?> c) { return items.containsAll(c); }
    public boolean addAll(Collection<? extends T> c) { return items.addAll(c); }
    public boolean addAll(int index, Collection<? extends T> c) { return items.addAll(index, c); }
    public boolean removeAll(Collection<?> c) { return items.removeAll(c); }
    public boolean retainAll(Collection<?> c) { return items.retainAll(c); }
    public void clear() { items.clear(); }
    public T get(int index) { return items.get(index); }
    public T set(int index, T item) { return items.set(index, item); }
    public void add(int index, T item) { items.add(index, item); }
    public T remove(int index) { return items.remove(index); }
    public int indexOf(Object o) { return items.indexOf(o); }
    public int lastIndexOf(Object o) { return items.lastIndexOf(o); }
    public ListIterator<T> listIterator() { return items.listIterator(); }
    public ListIterator<T> listIterator(int index) { return items.listIterator(index); }
    public List<T> subList(int from, int to) { return items.subList(from, to); }
    public void sort(Comparator<? super T> c) { items.sort(c); }
}
