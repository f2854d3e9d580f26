/*
 * Pairs a text label with the Invalidatable that it refreshes, using public mutable fields.
 */
package base.holder;

import base.callback.Invalidatable;

public final class ListEntry {
	public String label;
	public Invalidatable listener;
	
	public ListEntry(String label, Invalidatable listener) {
		this.label = label;
		this.listener = listener;
	}
}
