/*
 * Builds and shows the platform's two list dialogs, one for a single pick and one for several, and
 * returns each already on screen. Both hand the result to a callback and leave dismissing to the
 * caller. In the single-pick dialog each row's click listener reports its position. In the
 * multi-pick dialog a boolean array tracks the ticks, and the OK button reads it to build the list
 * of keys.
 */
package com.talnora.app.support.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import librarys.entity.person.ItemInfo;

/** The platform's list dialogs. */
public class DialogUtil {

    /**
     * A list to pick one from, in the given text colour on the given background; selected (or -1)
     * is marked. The caller dismisses it.
     */
    public static Dialog paramListDialog(String[] items, Context context, final int colorId, final int bgColorId,
            final int selected, final OnDialogSelect onSelect) {
        ListView list = new ListView(context);
        // colorId and bgColorId are colour resource ids, resolved through the context's resources,
        // not colour values.
        list.setBackgroundColor(context.getResources().getColor(bgColorId));
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // The parent ArrayAdapter supplies the platform's simple_list_item_1 TextView,
                // which is then recoloured.
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setTextColor(context.getResources().getColor(colorId));
                // Only the row equal to selected is marked, so -1 marks none.
                row.setSelected(position == selected);
                // A click listener on each row replaces the list's own item click, and it is set
                // again whenever the row is bound.
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onSelect.onSelect(position);
                    }
                });
                return row;
            }
        });
        // The dialog is shown before it is returned, so callers receive a visible dialog.
        Dialog dialog = new AlertDialog.Builder(context).setView(list).create();
        dialog.show();
        return dialog;
    }

    /**
     * A list to tick several from, those with checkedKeys ticked; OK hands on the ticked keys and
     * leaves the dialog open for the caller to dismiss.
     */
    public static Dialog paramListMultiCheckDialog(Context context, final ArrayList<ItemInfo> items, String[] checkedKeys,
            final OnMultiDialogSelect onSelect) {
        // Labels and ticks share the items' index, which lets OK map each tick back to its key.
        String[] values = new String[items.size()];
        final boolean[] checked = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            values[i] = items.get(i).getValue();
            // With null checkedKeys nothing starts ticked; otherwise an item is ticked when its
            // key appears in the array.
            checked[i] = checkedKeys != null && Arrays.asList(checkedKeys).contains(items.get(i).getKey());
        }
        final AlertDialog dialog = new AlertDialog.Builder(context)
                .setMultiChoiceItems(values, checked, new DialogInterface.OnMultiChoiceClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which, boolean isChecked) {
                        // Keeps the array in step with each tick, because OK reads this array
                        // rather than the list view.
                        checked[which] = isChecked;
                    }
                })
                .setPositiveButton(android.R.string.ok, null).create();
        dialog.show();
        // getButton returns the button only after show. Setting the listener directly on the
        // button keeps the dialog open when OK is pressed, which the default dialog handling would
        // not.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> keys = new ArrayList<String>();
                // Keys are returned in the items' order, not in the order they were ticked; if
                // nothing is ticked, an empty list is passed.
                for (int i = 0; i < checked.length; i++) {
                    if (checked[i]) {
                        keys.add(items.get(i).getKey());
                    }
                }
                onSelect.onSelect(keys);
            }
        });
        return dialog;
    }

    /** Told which item was picked. */
    public interface OnDialogSelect {
        void onSelect(int position);
    }

    /** Told the keys of the ticked items. */
    public interface OnMultiDialogSelect {
        void onSelect(ArrayList<String> keys);
    }
}
