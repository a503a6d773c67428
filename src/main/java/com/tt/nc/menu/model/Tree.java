package com.tt.nc.menu.model;

import java.util.ArrayList;
import java.util.List;

/** A tree of nodes under one root element. */
public class Tree<T> {

	private Node<T> rootElement;

	public void setRootElement(Node<T> rootElement) {
		this.rootElement = rootElement;
	}

	/** All nodes, each parent before its children (pre-order); empty without a root. */
	public List<Node<T>> toList() {
		List<Node<T>> list = new ArrayList<Node<T>>();
		if (rootElement != null) {
			walk(rootElement, list);
		}
		return list;
	}

	private void walk(Node<T> element, List<Node<T>> list) {
		list.add(element);
		if (element.getChildren() != null) {
			for (Node<T> child : element.getChildren()) {
				walk(child, list);
			}
		}
	}
}
