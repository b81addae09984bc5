/*
 * Builds a twelve-key numeric keypad: it inflates a layout holding a back area and a GridView,
 * fills valueList with the key labels and binds them to the grid through a KeyboardAdapter.
 * Callers get the grid, the back area and the list through getters and attach their own click
 * handling to the grid.
 */
package com.talvatro.yc.mvp.ui.widget.enterpassword;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.talvatro.yc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class VirtualKeyboardView extends RelativeLayout{
	
	Context context;
	
	private RelativeLayout layoutBack;
	private GridView gridView;
	private ArrayList<Map<String, String>> valueList;
	
	public VirtualKeyboardView(Context context) {
		this(context, null);
	}
	
	public VirtualKeyboardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		View view = View.inflate(context, R.layout.layout_virtual_keyboard, null);
		valueList = new ArrayList<>();
		layoutBack = (RelativeLayout) view.findViewById(R.id.layoutBack);
		gridView = (GridView) view.findViewById(R.id.gv_keybord);
		initKeyboardData();
		initGridAdapter();
		addView(view);
	}

	
	private void initKeyboardData(){
		// In position order the keys are 1 to 9, then ".", then 0, then a blank key at position
		// 11.
		for (int i = 1; i < 13; i++) {
			Map<String, String> map = new HashMap<String, String>();
			if (i < 10) {
				map.put("name", i + "");
			} else if (i == 10) {
				map.put("name", ".");
			} else if (i == 11) {
				map.put("name", 0 + "");
			} else if (i == 12) {
				map.put("name", "");
			}
			valueList.add(map);
		}
	}
	
	private void initGridAdapter() {
		KeyboardAdapter adapter = new KeyboardAdapter(context, valueList);
		gridView.setAdapter(adapter);
	}
	
	public GridView getGridView(){
		return gridView;
	}
	
	public RelativeLayout getLayoutBack(){
		return layoutBack; 
	}
	
	/**
	 * Returns the same list the adapter was built on, not a copy, so changes made through it
	 * change that list.
	 */
	public ArrayList<Map<String, String>> getValueList(){
		return valueList;
	}

}
