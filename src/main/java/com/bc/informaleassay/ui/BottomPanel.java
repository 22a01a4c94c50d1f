/*
 * Manages a panel view that switches between a 68dp strip at the bottom and an area filling the
 * space below the title bar. It also fills a list with items and reports each tapped item to the
 * activity. Clicks on the view and the menu key both go through toggle.
 */
package com.bc.informaleassay.ui;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.bc.informaleassay.R;
import com.bc.informaleassay.adapter.SlideMenuAdapter;

import java.util.ArrayList;
import java.util.List;

public final class BottomPanel{
	/**
	 * True while the view is the short bottom strip; false while it fills the area below the
	 * title.
	 */
	private boolean expanded;
	private Activity activity;
	ItemSelectListener listener;
	RelativeLayout bottomView;
	private List items;
    
	public BottomPanel(Activity activity){
		this.activity=activity;
		bottomView=(RelativeLayout)this.activity.findViewById(R.id.include_bottom);
		// Only an activity implementing ItemSelectListener gets the item list, handlers and first
		// toggle; for any other activity the constructor ends here.
		if(activity instanceof ItemSelectListener)
	      listener=(ItemSelectListener) activity;
		else return;
		items=new ArrayList();
		expanded=false;
		bottomView.setOnClickListener(new BottomClickListener(BottomPanel.this));
	    // Being focusable in touch mode lets the view receive the menu key.
	    bottomView.setFocusableInTouchMode(true); 
	    bottomView.setOnKeyListener(new MenuKeyListener(BottomPanel.this));
	    // The flag starts false, so this first toggle shows the short bottom strip.
	    toggle();
	}
	
	public void toggle(){
		if(expanded){
			  RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
			  params.addRule(RelativeLayout.BELOW, R.id.include_title);
			  bottomView.setLayoutParams(params);
			  expanded=false;
		}else{
			 DisplayMetrics metrics=activity.getResources().getDisplayMetrics();
			 RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, 
					 (int)(68*metrics.density+0.5f));
			  params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			  bottomView.setLayoutParams(params);
			  expanded=true;
		}
	}
	
	public void addItem(ListItem item){
		items.add(item);
	}
	
	public void showList(){
		// Builds a fresh adapter over the items added so far, so later additions need another
		// call.
		SlideMenuAdapter adapter=new SlideMenuAdapter(activity, items);
		 ListView listView=(ListView)activity.findViewById(R.id.slide_listview);
		 listView.setAdapter(adapter);
		 listView.setOnItemClickListener(new ListItemClickListener(BottomPanel.this));
	}
	
	public void removeBottomView(){
		RelativeLayout root=(RelativeLayout)activity.findViewById(R.id.main_rl);
		root.removeView(bottomView);
		bottomView=null;
	}
}
