/*
 * Starts activities for the rest of the app through one shared instance. It offers a generic
 * launcher that takes a target class and optional extras, and a shortcut to the document details
 * screen keyed by id and title. A third method opens the one-key login screen.
 */
package com.example.infoxmed_android.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.example.infoxmed_android.activity.home.OneKeyLoginActivity;
import com.example.infoxmed_android.activity.home.document.DocumentDetailsActivity;

public class IntentUtils {

    private static IntentUtils intents;

    /**
     * Creates the instance on the first call and returns the same object on every later call.
     */
    public static IntentUtils getIntents() {
        if (intents == null) {
            intents = new IntentUtils();
        }
        return intents;
    }

    public void Intent(Context context, Class<?> scls, Bundle bundle) {
        Intent intent;
        intent = new Intent(context, scls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // FLAG_ACTIVITY_NEW_TASK lets this start an activity from a non-Activity context such as
        // the application context; every launch through this method gets the flag.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    public void toDocumentDetailsActivity(Context context,String id,String title){
        Intent intent =new Intent(context, DocumentDetailsActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(DocumentDetailsActivity.DOCUMENT_ID,id);
        intent.putExtra(DocumentDetailsActivity.ITEM_TITLE,title);
        context.startActivity(intent);
    }


    /**
     * Unlike the other two methods, this one sets no intent flags.
     */
    public void toLoginActivity(Context context){
        Intent intent =new Intent(context, OneKeyLoginActivity.class);
        context.startActivity(intent);
    }



}
