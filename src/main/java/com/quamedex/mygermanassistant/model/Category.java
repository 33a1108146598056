/*
 * Holds one category's display name, set at construction and read through its getter.
 */
package com.quamedex.mygermanassistant.model;

public class Category {
    private String category_name;

    public Category(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_name() {
        return category_name;
    }
}
