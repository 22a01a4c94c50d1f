/*
 * Builds a two-level category list for an expandable view. The groups are all top-level
 * categories, loaded once in the constructor. Each group's children are looked up in CategoryDao
 * by the group's id whenever they are counted or fetched. Group rows show the name and a formatted
 * child count, child rows show the name, and each reuses views through holders stored in their
 * tags. There is no reload or refresh here, so groups added to the store later show up only in a
 * new adapter.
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
 * 类名称：CategoryListAdapter
 * 中文名：类别列表适配器
 *
 */
@SuppressWarnings("unchecked")
public final class CategoryListAdapter extends BaseExpandableListAdapter {
	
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
	public CategoryListAdapter(Context context) {
		// categoryStore is set before groups because the group list is read from it.
		super();
		// 上下文
		this.context = context;
		// 实例化categoryStore对象
		this.categoryStore = new CategoryDao(context);
		// 获取全部父类别
		this.groups = this.categoryStore.findAll();
	}
	
	@Override
	public int getGroupCount() {
		// 获取组的总数量
		return this.groups.size();
	}
	
	/**
	 * Positions index the list loaded in the constructor; getChildrenCount and getChild both start
	 * here to find the parent category.
	 */
	@Override
	public Object getGroup(int groupPosition) {
		// 获取groupPosition位置的组
		return this.groups.get(groupPosition);
	}
	
	@Override
	public long getGroupId(int groupPosition) {
		// 返回组ID
		return groupPosition;
	}
	
	@Override
	public int getChildrenCount(int groupPosition) {
		// 获取groupPosition的子类别个数
		Category group = (Category) this.getGroup(groupPosition);
		// The count comes straight from the store on each call. It must match the list that
		// getChild indexes, or a child position can run past the end of that list.
		return this.categoryStore.countChildren(group.getId());
	}
	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// 获取groupPosition位置，childPosition的子类别
		Category group = (Category) this.getGroup(groupPosition);
		// Children are queried again on every call, so binding each child row runs one lookup for
		// its whole group.
		return this.categoryStore.findChildren(group.getId()).get(childPosition);
	}
	
	/**
	 * These position-based ids repeat across groups, which matches hasStableIds() returning false.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// 返回子类别ID
		return childPosition;
	}
	
	@Override
	public boolean hasStableIds() {
		// 不固定ID：从0开始排列
		return false;
	}
	
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
			ViewGroup parent) {
		CategoryListGroupViewHolder holder;
		if (convertView == null) {
			// 1、加载列表项资源文件convertView
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.category_group_list_item, null);
			// 2、新建convertView缓存对象
			holder = new CategoryListGroupViewHolder();
			// 3、获取列表项资源文件中的控件
			holder.name = (TextView) convertView.findViewById(R.id.category_group_item_name_tv);
			holder.count = (TextView) convertView.findViewById(R.id.category_group_item_count_tv);
			// 4、将convertView缓存对象设置为convertView的Tag属性
			convertView.setTag(holder);
		} else {
			// 5、重用：从convertView的Tag属性中获取已有的convertView缓存对象
			holder = (CategoryListGroupViewHolder) convertView.getTag();
		}
		
		// 6、向控件填充数据
		// 获取groupPosition位置对象的数据
		Category group = (Category) this.getGroup(groupPosition);
		// 设置类别名称
		holder.name.setText(group.getName());
		// 设置类别个数
		int childCount = this.getChildrenCount(groupPosition);
		// The resource string takes the child count as its format argument, for example 2 for a
		// group with two children.
		holder.count.setText(this.context.getString(R.string.textview_text_child_category, childCount));

		// 7、返回View对象
		return convertView;
	}
	
	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
			View convertView, ViewGroup parent) {
		CategoryListChildViewHolder holder;
		if (convertView == null) {
			// 1、加载列表项资源文件convertView
			convertView = LayoutInflater.from(this.context).inflate(
					R.layout.category_children_list_item, null);
			// 2、新建convertView缓存对象
			holder = new CategoryListChildViewHolder();
			// 3、获取列表项资源文件中的控件
			holder.name = (TextView) convertView.findViewById(R.id.category_children_item_name_tv);
			// 4、将convertView缓存对象设置为convertView的Tag属性
			convertView.setTag(holder);
		} else {
			// 5、重用：从convertView的Tag属性中获取已有的convertView缓存对象
			holder = (CategoryListChildViewHolder) convertView.getTag();
		}
		
		// 6、向控件填充数据
		// 获取groupPosition, childPosition位置对象的数据
		Category child = (Category) this.getChild(groupPosition, childPosition);
		// 设置单个类别数据
		holder.name.setText(child.getName());

		// 7、返回View对象
		return convertView;
	}
	
	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// 子组件可选中
		return true;
	}
}
