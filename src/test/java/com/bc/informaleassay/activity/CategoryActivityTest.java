/*
 * Checks the category screen through its expandable list. The setup opens the screen from the main
 * grid, as a user would. Each test then reads rows from the list's adapter or from its laid-out
 * views. The tests share only the screen and list fields, which are filled before each one.
 */
package com.bc.informaleassay.activity;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.bc.informaleassay.R;
import com.bc.informaleassay.model.Category;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {
	private CategoryActivity screen;
	private ExpandableListView list;

	@Before
	public void openCategories() {
		// open taps grid label CATEGORY, which is position 4, and then runs the activity that the
		// tap started.
		screen = (CategoryActivity) Screens.open(Screens.CATEGORY).get();
		list = (ExpandableListView) screen.findViewById(R.id.category_list_lv);
	}

	private String name(Object category) {
		return ((Category) category).getName();
	}

	/** Top-level categories with their child counts, children under them. */
	@Test
	public void showsTreeWithChildCounts() {
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		assertEquals(3, adapter.getGroupCount());
		assertEquals("餐饮", name(adapter.getGroup(0)));
		// The count label for group 0 is read from the first laid-out child view, so this relies
		// on the list having been drawn before the test.
		assertEquals("3个子类别",
				((TextView) list.getChildAt(0).findViewById(R.id.category_group_item_count_tv)).getText().toString());
		list.expandGroup(0);
		// Expanding a group only changes adapter state. Laying the list out again turns its child
		// rows into views, so child 0 now sits at view index 1, under its group.
		Screens.layout(list);
		assertEquals("早餐", ((TextView) list.getChildAt(1)).getText().toString());
		assertEquals("晚餐", name(adapter.getChild(0, 2)));
	}

	/** Deleting a child removes only it; deleting a top-level category removes all below it. */
	@Test
	public void deleteRemovesCategoryAndAllBelow() {
		list.expandGroup(0);
		Screens.layout(list);
		// Flat position 1 is child 0 of the expanded group 0. Menu item 2 followed by the positive
		// button is the delete path.
		Screens.longPress(list, 1, 2);
		Screens.press(AlertDialog.BUTTON_POSITIVE);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		assertEquals(2, adapter.getChildrenCount(0));
		assertEquals("午餐", name(adapter.getChild(0, 0)));

		// Position 0 is the group itself. Deleting it removes the group and its two remaining
		// children, so with the first child already gone, four names are removed in all and six
		// remain.
		Screens.longPress(list, 0, 2);
		Screens.press(AlertDialog.BUTTON_POSITIVE);
		assertEquals(2, adapter.getGroupCount());
		assertEquals("交通", name(adapter.getGroup(0)));
		assertEquals(6, screen.categoryDao.getCategoryNames().size());
		// The title counts top-level groups, which is now 2.
		assertEquals("类别管理(2)", ((TextView) screen.findViewById(R.id.top_tv_title)).getText().toString());
	}
}
