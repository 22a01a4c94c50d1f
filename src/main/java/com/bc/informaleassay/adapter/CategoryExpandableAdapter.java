/*
 * Presents categories as an expandable two-level list. The top-level categories are the groups,
 * and each group's children come from CategoryDao by the group's id. reload() loads the group list
 * into groups at construction and on refresh(), which also notifies the view. Children are never
 * kept here, so getChildrenCount and getChild query the store on each call. Group rows show the
 * name with a formatted child count, child rows show the name, and both recycle views through a
 * holder stored in the view's tag. Ids are plain positions, which is why hasStableIds reports
 * false.
 */
package com.bc.informaleassay.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.bc.informaleassay.R;
import com.bc.informaleassay.dao.CategoryDao;
import com.bc.informaleassay.model.Category;

import java.util.List;

/**
 * 页面名称：类别分类的树形结构列表
 *
 */
@SuppressWarnings("unchecked")
public final class CategoryExpandableAdapter extends BaseExpandableListAdapter {
	
	/** 上下文 */
	private Context context;

	/** 类别数据存储对象 */
	private CategoryDao categoryStore;
	
	/** 组列表 */
	private List groups;
	
	/**
	 * 构造函数
	 *
	 * @param context
	 */
	public CategoryExpandableAdapter(Context context) {
		// The fields are set in order because reload() reads from categoryStore, which must
		// already exist.
		super();
		// 设置context属性
		this.context = context;
		
		// 实例化数据存储对象
		this.categoryStore = new CategoryDao(context);

		// 调用reload方法，加载类别列表
		this.reload();
	}
	
	/**
	 * 再加载
	 */
	private void reload() {
		// 业务逻辑：获取所有父级类别
		this.groups = this.categoryStore.findAll();
	}
	
	/**
	 * 刷新
	 */
	public void refresh() {
		// 重新加载父级类别
		this.reload();
		// 刷新列表
		this.notifyDataSetChanged();
	}
	
	/**
	 * 清空
	 */
	public void clear() {
		// 清空所有父级类别
		this.groups.clear();
	}
	
	/* (non-Javadoc)
	 * @see android.widget.ExpandableListAdapter#getChild(int, int)
	 */
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Children are fetched fresh from the store for every lookup. childPosition must be below
		// the size of that list, which should equal the count getChildrenCount reported for the
		// same group.
		Category group = (Category) this.getGroup(groupPosition);
		return this.categoryStore.findChildren(group.getId()).get(childPosition);
	}

	/* (non-Javadoc)
	 * @see android.widget.ExpandableListAdapter#getChildId(int, int)
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// The id is only the position within the group, so every group has child ids 0, 1, 2 and
		// so on; this matches hasStableIds returning false.
		return childPosition;
	}

	/* (non-Javadoc)
	 * @see android.widget.ExpandableListAdapter#getChildView(int, int, boolean, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		CategoryChildViewHolder holder;
		// convertView is null when there is no view to recycle. A non-null one must have been
		// built by this method, since its tag is cast to CategoryChildViewHolder.
		if (convertView == null) {
			// 1、加载列表项资源文件convertView
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.category_children_list_item, null);
			// 2、新建convertView缓存对象
			holder = new CategoryChildViewHolder();
			// 3、获取列表项资源文件中的控件
			holder.name = (TextView) convertView.findViewById(R.id.category_children_item_name_tv);
			// 4、将convertView缓存对象设置为convertView的Tag属性
			convertView.setTag(holder);
		} else {
			// 5、重用：从convertView的Tag属性中获取已有的convertView缓存对象
			holder = (CategoryChildViewHolder) convertView.getTag();
		}
		
		// 6、向控件填充数据
		// 获取groupPosition, childPosition位置对象的数据
		Category child = (Category) this.getChild(groupPosition, childPosition);
		// 设置单个类别数据
		holder.name.setText(child.getName());

		// 7、返回View对象
		return convertView;
	}

	/* (non-Javadoc)
	 * @see android.widget.ExpandableListAdapter#getChildrenCount(int)
	 */
	@Override
	public int getChildrenCount(int groupPosition) {
		Category group = (Category) this.getGroup(groupPosition);
		// The store is asked for the count on every call, and getGroupView calls this for each
		// group row it binds.
		return this.categoryStore.countChildren(group.getId());
	}

	/* (non-Javadoc)
	 * @see android.widget.ExpandableListAdapter#getGroup(int)
	 */
	@Override
	public Object getGroup(int groupPosition) {
		// groupPosition indexes the list from the last reload(), with no bounds check here.
		return this.groups.get(groupPosition);
	}

	/* (non-Javadoc)
	 * @see android.widget.ExpandableListAdapter#getGroupCount()
	 */
	@Override
	public int getGroupCount() {
		// Returns 0 after clear(), which empties this same list in place.
		return this.groups.size();
	}

	/* (non-Javadoc)
	 * @see android.widget.ExpandableListAdapter#getGroupId(int)
	 */
	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/* (non-Javadoc)
	 * @see android.widget.ExpandableListAdapter#getGroupView(int, boolean, android.view.View, android.view.ViewGroup)
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		CategoryGroupViewHolder holder;
		if (convertView == null) {
			// 1、加载列表项资源文件convertView
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.category_group_list_item, null);
			// 2、新建convertView缓存对象
			holder = new CategoryGroupViewHolder();
			// 3、获取列表项资源文件中的控件
			holder.name = (TextView) convertView.findViewById(R.id.category_group_item_name_tv);
			holder.count = (TextView) convertView.findViewById(R.id.category_group_item_count_tv);
			// 4、将convertView缓存对象设置为convertView的Tag属性
			convertView.setTag(holder);
		} else {
			// 5、重用：从convertView的Tag属性中获取已有的convertView缓存对象
			holder = (CategoryGroupViewHolder) convertView.getTag();
		}
		
		// 6、向控件填充数据
		// 获取groupPosition位置对象的数据
		Category group = (Category) this.getGroup(groupPosition);
		// 设置类别名称
		holder.name.setText(group.getName());
		// 设置类别个数
		int childCount = this.getChildrenCount(groupPosition);
		// getString formats textview_text_child_category with childCount; for example, a group
		// with 3 children passes 3 into the resource's placeholder.
		holder.count.setText(
				this.context.getString(R.string.textview_text_child_category, childCount));

		// 7、返回View对象
		return convertView;
	}

	/* (non-Javadoc)
	 * @see android.widget.ExpandableListAdapter#hasStableIds()
	 */
	@Override
	public boolean hasStableIds() {
		// 不固定ID：从0开始排列
		return false;
	}

	/* (non-Javadoc)
	 * @see android.widget.ExpandableListAdapter#isChildSelectable(int, int)
	 */
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// 子组件可选中
		return true;
	}
}
