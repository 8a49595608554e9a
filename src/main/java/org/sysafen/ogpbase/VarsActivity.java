package org.sysafen.ogpbase;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.fantasy.fantasz.R;

import game.data.DGameVariables;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import main.rbrs.XGameValue;

public class VarsActivity extends Activity {
    private ListView listView;
    private AlertDialog editDialog;
	List<VarEntry> vars;
	VarListAdapter adapter;
	int selected;
	EditText input;

	//用户点击某一个变量，开始编辑其数值
	void editVar(int varIndex) {
		selected = vars.get(varIndex).index;
		input.setText("");
		editDialog.show();
	}

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vars);

		//读取变量信息
		String infoFileName = XGameValue.data.Headr.ProjectGuid + ".gf";
		File infoFile = new File(XGameValue.GamePath + infoFileName);
		if (!infoFile.exists()) {
			InputStream is = null;
			try {
				is = getAssets().open("goldfinger/" + infoFileName);
			} catch (IOException ignored) {
			}
			if (is == null) {
				return;
			}

			try (InputStream in = is; FileOutputStream os = new FileOutputStream(infoFile)) {
				byte[] buffer = new byte[0x1000];
				int read;
				while ((read = in.read(buffer)) != -1) {
					os.write(buffer, 0, read);
				}
				os.flush();
			} catch (IOException e) {
				e.printStackTrace();
				infoFile.delete();
				return;
			}
		}
		Map<Integer, String> varNames = new TreeMap<>();
		BufferedReader reader = null;
		try {
			reader = new BufferedReader(new FileReader(infoFile));

			String line;
			while ((line = reader.readLine()) != null) {
				if (!line.contains("=")) {
					continue;
				}
				String[] parts = line.split("=");
				int key;
				try {
					key = Integer.valueOf(parts[0].trim());
				} catch (Exception ignored) {
					continue;
				}
				if (parts.length == 1) {
					varNames.put(key, "(空字符串)");
				} else {
					varNames.put(key, parts[1].trim());
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				reader.close();
			} catch (Exception ignored) {
			}
		}

		//加载信息列表
		vars = new ArrayList<>();
		DGameVariables v = XGameValue.system.vars;
		for (Map.Entry<Integer, String> e : varNames.entrySet()) {
			VarEntry varEntry = new VarEntry();
			varEntry.index = e.getKey() - 1;
			varEntry.name = e.getValue();
			varEntry.value = v.GetVar(varEntry.index);
			vars.add(varEntry);
		}

		//初始化修改数值提示框
		View layout = LayoutInflater.from(this).inflate(R.layout.var_edit_dlg, null);
        input = (EditText) layout.findViewById(R.id.var_edit_dlg_input);

		VarEditListener editListener = new VarEditListener(this);
		AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setView(layout);
		b.setCancelable(true).setPositiveButton("确定", editListener);
		editDialog = b.create();

		//初始化变量列表
		adapter = new VarListAdapter(this, R.layout.var_item, vars);
		listView = (ListView) findViewById(R.id.vars_list);
		listView.setAdapter(adapter);
	}
}
