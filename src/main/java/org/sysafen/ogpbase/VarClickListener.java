package org.sysafen.ogpbase;

import android.view.View;

class VarClickListener implements View.OnClickListener {

    private final int position ;// 按钮在哪一个列表项中
    final VarListAdapter adapter;

    /**
     * 绑定监听器与参数的方法
     *
     * @param adapter 列表适配器
     * @param position 按钮在哪一个下标的列表项中
     */
    VarClickListener(VarListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
		adapter.activity.editVar(position);
    }
}
