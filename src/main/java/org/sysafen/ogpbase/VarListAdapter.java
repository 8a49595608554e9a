package org.sysafen.ogpbase;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.fantasy.fantasz.R;

import java.util.List;

class VarListAdapter extends ArrayAdapter {


	private List<VarEntry> vars;
    private LayoutInflater inflater;
    VarsActivity activity;

    /**
     * 适配器构造方法
     */
    VarListAdapter(Context context, int textViewResourceId, List<VarEntry> list) {
        super(context, textViewResourceId, list);
        activity = (VarsActivity) context;
        vars = list;
        inflater = LayoutInflater.from(context);
    }


	/**
     * 根据在列表中的item，获取其中的变量对象
     *
     * @param position item下标
     * @return 单个变量信息
     */
    public VarEntry getVarItem(int position) {
        return vars.get(position);
    }

    /**
     * 返回列表项数目
     *
     * @return 列表项数目
     */
    @Override
    public int getCount() {
        return vars.size();
    }

    /**
     * 返回列表项
     *
     * @param i 列表下标
     */
    @Override
    public Object getItem(int i) {
        return getVarItem(i);
    }

    /**
     * 返回列表项ID
     *
     * @param i 列表下标
     */
    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * 借助ViewHolder复用列表项视图
     *
     * @param i   要显示在列表中的下标
     * @param convertView view对象
     * @param parent viewGroup对象
     * @return view对象
     */
    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ItemViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.var_item, parent, false);
            vh = new ItemViewHolder(this);
            vh.textView = (TextView) convertView.findViewById(R.id.vl_name);
            vh.button = (Button) convertView.findViewById(R.id.vl_button);
            convertView.setTag(vh);
        } else {
            vh = (ItemViewHolder) convertView.getTag();
        }
		VarEntry ve = vars.get(i);
        vh.textView.setText(ve.toString());
        vh.button.setOnClickListener(new VarClickListener(this, i));
        return convertView;
    }
}
