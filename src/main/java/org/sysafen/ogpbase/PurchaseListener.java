package org.sysafen.ogpbase;

import android.view.View;
import android.widget.Toast;

import main.rbrs.XGameValue;

class PurchaseListener implements View.OnClickListener {
    private final ShopItem item;
    final ShopActivity shop;

    PurchaseListener(ShopActivity shop, ShopItem item) {
        this.shop = shop;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        for (int i = 0; i < item.ids.length; i++) {
            int var = XGameValue.system.vars.GetVar(item.ids[i]);
            switch (item.ops[i]) {
                case 1: // +
                    var += item.values[i];
                    break;

                case 2: // -
                    var -= item.values[i];
                    break;

                case 3: // *
                    var *= item.values[i];
                    break;

                case 4: // /
                    var /= item.values[i];
                    break;

                case 5: // %
                    var %= item.values[i];
                    break;

                default: // =
                    var = item.values[i];
                    break;
            }
            XGameValue.system.vars.SetVar(item.ids[i], var);
        }
        Toast.makeText(shop, "购买成功", Toast.LENGTH_SHORT).show();
    }
}
