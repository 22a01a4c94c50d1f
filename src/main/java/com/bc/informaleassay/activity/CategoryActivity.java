/*
 * Shows the top-level categories as groups of an expandable list, with their child categories
 * under them, and lets a long press delete a category at either level. refreshCategories creates
 * or refreshes the adapter and writes the group count into the title. onCreateContextMenu decodes
 * the packed position to find the pressed group or child and stores it in selectedCategory.
 * onContextItemSelected then opens the delete confirmation, and its listener gets this activity.
 */
package com.bc.informaleassay.activity;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;

import com.bc.informaleassay.R;
import com.bc.informaleassay.activity.base.TitledActivity;
import com.bc.informaleassay.adapter.CategoryExpandableAdapter;
import com.bc.informaleassay.dao.CategoryDao;
import com.bc.informaleassay.model.Category;

/**
 * 类别管理：顶级类别和它们的子类别，长按可删除
 */
public class CategoryActivity extends TitledActivity {

	CategoryDao categoryDao;
	private CategoryExpandableAdapter categoryAdapter;
	private ExpandableListView categoryListView;
	/** 最后长按的类别 */
	Category selectedCategory;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setBodyLayout(R.layout.category);
		initHelper();
		categoryDao = new CategoryDao(this);
		categoryListView = (ExpandableListView) findViewById(R.id.category_list_lv);
		registerForContextMenu(categoryListView);
		refreshCategories();
		bindBackButton();
	}

	final void refreshCategories() {
		if (categoryAdapter == null) {
			categoryAdapter = new CategoryExpandableAdapter(this);
			categoryListView.setAdapter(categoryAdapter);
		} else {
			categoryAdapter.refresh();
		}
		// Only groups, that is top-level categories, are counted in the title, not their children.
		setTitleText(getString(R.string.title_category, categoryAdapter.getGroupCount()));
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// The packed position holds the row type, the group and the child. A child needs both
		// indexes: pressing the second child of the first group gives group 0, child 1. A group
		// row needs only the group index.
		long position = ((ExpandableListView.ExpandableListContextMenuInfo) menuInfo).packedPosition;
		int group = ExpandableListView.getPackedPositionGroup(position);
		if (ExpandableListView.getPackedPositionType(position) == ExpandableListView.PACKED_POSITION_TYPE_CHILD) {
			selectedCategory = (Category) categoryAdapter.getChild(group,
					ExpandableListView.getPackedPositionChild(position));
		} else {
			selectedCategory = (Category) categoryAdapter.getGroup(group);
		}
		menu.setHeaderTitle(selectedCategory.getName());
		// The only item offered is id 2, the same delete id the other screens use, which is why
		// onContextItemSelected checks for 2.
		menu.add(0, 2, 0, R.string.menu_text_delete);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (item.getItemId() == 2) {
			showDeleteDialog(R.string.dialog_title_delete,
					getString(R.string.dialog_message_category_delete, selectedCategory.getName()),
					new CategoryDeleteListener(this));
		}
		return super.onContextItemSelected(item);
	}
}
