// Replaces MultiItemEntity of BaseRecyclerViewAdapterHelper (not served): a row that names its view type.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
