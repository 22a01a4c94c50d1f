/*
 * Screen that lists users and lets them be added, edited or deleted. refreshUsers creates the
 * adapter on the first call, reloads it afterwards and puts the user count in the title. A long
 * press stores the row's user in selectedUser, which the edit and delete context items then use.
 * Option item 0 opens the add dialog. The dialog's buttons are UserSaveClickListener instances,
 * and deletion goes through UserDeleteClickListener.
 */
package com.bc.informaleassay.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.bc.informaleassay.R;
import com.bc.informaleassay.activity.base.TitledActivity;
import com.bc.informaleassay.adapter.UserAdapter;
import com.bc.informaleassay.dao.UserDao;
import com.bc.informaleassay.model.User;
import com.bc.informaleassay.ui.ItemSelectListener;
import com.bc.informaleassay.ui.ListItem;

public class UserActivity extends TitledActivity implements ItemSelectListener{	
	
	UserDao userDao;
	private UserAdapter userAdapter;
	private ListView userListView;
	/**
	 * Set in onCreateContextMenu, which runs before any context item can be chosen, so the
	 * handlers below read the row that was long-pressed.
	 */
	User selectedUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBodyLayout(R.layout.user);
        userDao = new UserDao(this);
        userListView = (ListView) findViewById(R.id.user_list_lv);
        // Registering the list enables the long-press menu built in onCreateContextMenu.
        registerForContextMenu(userListView);
        refreshUsers();
        initOptionMenu(R.array.SlideMenuUser);
        bindBackButton();
    }
    
    final void refreshUsers(){
        if(userAdapter == null){
            userAdapter = new UserAdapter(this);
            userListView.setAdapter(userAdapter);
        }else{
            userAdapter.refresh();
        }
        // The count is taken after the reload, so the title matches the refreshed rows.
        String titleText = getString(R.string.title_user, userAdapter.getCount());
        setTitleText(titleText);
    }
	
	/**
	 * A null user means add: the name field stays empty and the title uses title_add. Otherwise
	 * the field is prefilled and the title uses title_edit.
	 */
	private void showUserDialog(User user) {
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.user_add_or_edit, null);
		EditText nameEt = (EditText) view.findViewById(R.id.user_name_et);
		String titleText;
		if (user == null) {
			titleText = getString(R.string.dialog_title_user, getString(R.string.title_add));
		} else {
			nameEt.setText(user.getName());
			titleText = getString(R.string.dialog_title_user, getString(R.string.title_edit));
		}
		// Save is the neutral button and gets the user, the name field and true. Cancel gets nulls
		// and false, so it never reads a field.
		new AlertDialog.Builder(UserActivity.this)
				.setTitle(titleText)
				.setView(view)
				.setIcon(R.drawable.managerment_user)
				.setNeutralButton(getString(R.string.button_text_save),
						new UserSaveClickListener(this, user, nameEt, true))
				.setNegativeButton(getString(R.string.button_text_cancel),
						new UserSaveClickListener(this, null, null, false))
				.show();
    }

	@Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    	// The cast holds because the menu is registered on a ListView, and position indexes that
    	// list's adapter.
    	AdapterView.AdapterContextMenuInfo   info=(AdapterView.AdapterContextMenuInfo)menuInfo;    
    	selectedUser = (User) userListView.getAdapter().getItem(info.position);
        menu.setHeaderIcon(R.drawable.user_small_icon);
        menu.setHeaderTitle(selectedUser.getName());
        addMenuItems(menu);
        
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        switch (item.getItemId()) {

        // Item id 1 edits the stored user, id 2 asks to confirm deletion, and other ids do nothing
        // here.
        case 1:
        Log.e("", selectedUser.getId()+"");
            showUserDialog(selectedUser);
            break;
        case 2:
            showDeleteDialog(R.string.dialog_title_delete, getString(R.string.dialog_message_user_delete, selectedUser.getName()), new UserDeleteClickListener(this));
            break;
        default:
            break;
        }
        // The superclass result is returned even when an item was handled above.
        return super.onContextItemSelected(item);
    }

	@Override
	public final void onItemSelected(ListItem leftItem) {
		releaseHelper();
		// Only option item 0, add, is handled; other ids just release the helper.
		if(leftItem.getId() == 0){
			showUserDialog(null);
		}
	}

}
