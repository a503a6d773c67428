package com.tt.nc.menu.model;

import java.util.ArrayList;
import java.util.List;

/** A tree node holding one item and its child nodes. */
public class Node<T> {

	private T data;
	private List<Node<T>> children = new ArrayList<Node<T>>();

	public Node() {
	}

	public Node(T data) {
		this.data = data;
	}

	public T getData() {
		return data;
	}

	public List<Node<T>> getChildren() {
		return children;
	}

	public void setChildren(List<Node<T>> children) {
		this.children = children;
	}
}
