/*
 * Handles a dialog confirmation by parsing the activity's input as an integer, storing it in the
 * game variable at the selected index, then updating matching list entries and refreshing the
 * adapter.
 */
package org.sysafen.ogpbase;

import android.content.DialogInterface;
import android.widget.Toast;

import main.rbrs.XGameValue;

class VarEditListener implements DialogInterface.OnClickListener {

    final VarsActivity activity;

    VarEditListener(VarsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String strValue = activity.input.getText().toString().trim();
        int value;
        try {
            // Empty or non-numeric text shows a toast and returns, leaving the variable and list
            // unchanged.
            value = Integer.valueOf(strValue);
        } catch (Exception ex) {
            Toast.makeText(activity, "输入无效", Toast.LENGTH_SHORT).show();
            return;
        }
        XGameValue.system.vars.SetVar(activity.selected, value);
        for (VarEntry vi : activity.vars) {
            if (vi.index == activity.selected)
                vi.value = value;
        }
        activity.adapter.notifyDataSetChanged();
        Toast.makeText(activity, "修改成功", Toast.LENGTH_SHORT).show();
    }
}
