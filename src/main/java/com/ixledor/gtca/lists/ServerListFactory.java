/*
 * Creates a list adapter that shows one plain text row per server name from the data source. Each
 * call builds a new anonymous MvcAdapter, keeps it in listAdapter and returns it. Rows are
 * inflated from listitem_server once and then reused through a ServerHolder stored in the view
 * tag.
 */
package com.ixledor.gtca.lists;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.TextView;

import com.ixledor.slots.GameShell;
import com.ixledor.slots.GtcApp;
import com.ixledor.slots.R;
import com.rennonex.mvc.list.ListDataSource;
import com.rennonex.mvc.list.MvcAdapter;
import com.rennonex.mvc.list.NoOpAdapterFactory;
import com.rennonex.mvc.list.StateProvider;

public class ServerListFactory extends NoOpAdapterFactory {

    /**
     * Holds only the adapter from the most recent createListAdapter call.
     */
    private MvcAdapter listAdapter;
    private Activity activity;

    public ServerListFactory(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Adapter createListAdapter(int viewType, String dataKey, StateProvider stateProvider, ListDataSource dataSource, int additionalData, int additionalData1) {
        listAdapter = new MvcAdapter(viewType, dataKey, dataSource) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                GameShell context = (GameShell) GtcApp.getInstance().getContext();

                ServerHolder holder;

                if (convertView != null) {
                    holder = (ServerHolder) convertView.getTag();
                } else {
                    convertView = activity.getLayoutInflater().inflate(R.layout.listitem_server, parent, false);
                    holder = new ServerHolder();
                    holder.label = (TextView) convertView.findViewById(R.id.textView);
                    convertView.setTag(holder);
                }

                // Items must be Strings; any other item type fails this cast.
                final String server = (String)dataSource.getItem(viewType, position, dataKey);

                holder.label.setText(server);

                return  convertView;
            }
        };

        Handler handler = new Handler(activity.getMainLooper());

        handler.post(new Runnable() {
            @Override
            public void run() {


            }
        });
        return listAdapter;
    }

    /**
     * Caches the row's label so that reused rows skip findViewById.
     */
    public class ServerHolder {

        public TextView label;

    }


}
