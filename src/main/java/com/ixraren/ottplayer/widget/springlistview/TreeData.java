/*
 * A generic tree node. It holds a value, a list of child nodes, a parent link and the index of the
 * selected child. Callers build the tree by adding children, and they read the children as the
 * node's own live list.
 */
package com.ixraren.ottplayer.widget.springlistview;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 树结构节点
 * 包含了 节点名称，父节点，孩子节点和选中子项索引
 */
public class TreeData<T> {

    // 节点名
    public T name;
    // 节点孩子
    private List<TreeData<T>> dataSource = new ArrayList<TreeData<T>>();
    // 父节点
    private TreeData parent;
    // 选择的子节点索引或者孩子
    public int childSelectedIndex;
    private int parentId;
    private int selfId;

    public TreeData(){
        name = null;
        // Replaces the field's default ArrayList with a LinkedList, and only for nodes built
        // without arguments.
        dataSource = new LinkedList<>();
        parent = null;
    }

    public TreeData(T name) {
        this.name = name;
    }

    /**
     * Stores the given list itself, so outside changes to that list show up in this node. A null
     * list makes addChildNode throw.
     */
    public TreeData(T name, ArrayList<TreeData< T >> dataSource) {
        this.name = name;
        this.dataSource = dataSource;
    }

    @Override
    public String toString() {
        // Throws NullPointerException when name is null, as it is for a node made with the
        // no-argument constructor.
        return this.name.toString();
    }

    public TreeData< T > getParentNode() {
        return parent;
    }

    /**
     * 添加父亲节点
     */
    public void setParentNode(TreeData< T > node) {
        parent = node;
    }

    /**
     * 获取树孩子数据
     */
    public List<TreeData< T >> getChildNodes() {
        // Returns the backing list, so edits made by callers change this node's children directly.
        return dataSource;
    }

    /**
     * 添加孩子节点
     */
    public void addChildNode(TreeData< T > node) {
        this.dataSource.add(node);
        if (this.parent == null) {
            this.parent = this;
        }
    }



}
