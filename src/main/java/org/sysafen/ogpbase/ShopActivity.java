package org.sysafen.ogpbase;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fantasy.fantasz.R;

import java.io.IOException;
import java.io.InputStream;

import main.rbrs.XGameValue;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopActivity extends Activity {
    private ShopItem[] items;
    private int itemCount = 0;

    private void bindItemRow(int buttonId, ShopItem item) {
        Button button = (Button) findViewById(buttonId);
        button.setVisibility(View.VISIBLE);

        if (item.ids.length > 0) {
            button.setText("购买");
            button.setOnClickListener(new PurchaseListener(this, item));
        } else {
            button.setText("青山白鹤 已破解");
            button.setEnabled(false);
        }
    }

    private boolean loadItems() {
        String content = null;
        items = new ShopItem[6];

        try (InputStream is = getAssets().open("game/mall2.ogp")) {
            byte[] buffer = new byte[4096];
            int read;

            StringBuilder sb = new StringBuilder();
            while ((read = is.read(buffer)) > 0) {
                sb.append(new String(buffer, 0, read));
            }
            content = sb.toString();
            Log.e("dq", content);
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (content == null) {
            return false;
        }

        try {
            JSONObject mall = new JSONObject(content);

            String uuid = mall.getString("uuid");
            if (!uuid.equals(XGameValue.data.Headr.ProjectGuid)) {
                return false;
            }

            JSONArray its = mall.getJSONArray("items");
            itemCount = Math.min(its.length(), 6);
            for (int i = 0; i < itemCount; i++) {
                JSONObject it = its.getJSONObject(i);
                items[i] = new ShopItem(this);
                items[i].name = it.getString("name");
                items[i].desc = it.getString("desc");
                JSONArray vars = it.getJSONArray("vars");
                items[i].ids = new int[vars.length()];
                items[i].ops = new int[vars.length()];
                items[i].values = new int[vars.length()];

                for (int j = 0; j < vars.length(); j++) {
                    JSONObject var = vars.getJSONObject(j);
                    items[i].ids[j] = var.getInt("id");
                    items[i].ops[j] = var.getInt("op");
                    items[i].values[j] = var.getInt("val");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);

        if (!loadItems()) {
            finish();
            return;
        }

        if (itemCount > 0) {
            ((TextView) findViewById(R.id.shop_item_name_0)).setText(items[0].name);
            ((TextView) findViewById(R.id.shop_item_desc_0)).setText(items[0].desc);
            bindItemRow(R.id.shop_item_btn_0, items[0]);
        }
        if (itemCount > 1) {
            ((TextView) findViewById(R.id.shop_item_name_1)).setText(items[1].name);
            ((TextView) findViewById(R.id.shop_item_desc_1)).setText(items[1].desc);
            bindItemRow(R.id.shop_item_btn_1, items[1]);
        }
        if (itemCount > 2) {
            ((TextView) findViewById(R.id.shop_item_name_2)).setText(items[2].name);
            ((TextView) findViewById(R.id.shop_item_desc_2)).setText(items[2].desc);
            bindItemRow(R.id.shop_item_btn_2, items[2]);
        }
        if (itemCount > 3) {
            ((TextView) findViewById(R.id.shop_item_name_3)).setText(items[3].name);
            ((TextView) findViewById(R.id.shop_item_desc_3)).setText(items[3].desc);
            bindItemRow(R.id.shop_item_btn_3, items[3]);
        }
        if (itemCount > 4) {
            ((TextView) findViewById(R.id.shop_item_name_4)).setText(items[4].name);
            ((TextView) findViewById(R.id.shop_item_desc_4)).setText(items[4].desc);
            bindItemRow(R.id.shop_item_btn_4, items[4]);
        }
        if (itemCount > 5) {
            ((TextView) findViewById(R.id.shop_item_name_5)).setText(items[5].name);
            ((TextView) findViewById(R.id.shop_item_desc_5)).setText(items[5].desc);
            bindItemRow(R.id.shop_item_btn_5, items[5]);
        }
    }
}
