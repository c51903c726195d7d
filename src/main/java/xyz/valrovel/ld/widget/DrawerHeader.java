/*
 * Builds a navigation drawer header view. Setters store a layout, a background colour and two
 * lines of text, and return this so calls can be chained. createView inflates the layout, binds
 * the views and applies the stored values. Setters must be called before createView, because it
 * copies the values only once.
 */
package xyz.valrovel.ld.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import xyz.valrovel.ld.R;

public class DrawerHeader {

    private final Context context;
    private int layoutResource;
    private int backgroundColor;
    private int imageResource;
    private String line1Text;
    private String line2Text;

    @Bind(R.id.background)
    ImageView mBackground;

    @Bind(R.id.line1)
    TextView mTextLine1;

    @Bind(R.id.line2)
    TextView mTextLine2;

    public DrawerHeader(Context context) {
        this.context = context;
    }

    public View createView() {
        // layoutResource must already be set; the view is inflated without a parent.
        View headerView = LayoutInflater.from(context).inflate(layoutResource, null);

        // Binding must come before the calls below, which use the bound view fields.
        ButterKnife.bind(this, headerView);

        mBackground.setBackgroundColor(backgroundColor);
        mBackground.setImageResource(imageResource);

        mTextLine1.setText(line1Text);
        mTextLine2.setText(line2Text);

        return headerView;
    }

    public DrawerHeader setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        return this;
    }

    public DrawerHeader setBackgroundColorResource(int colorResource) {
        // Turns a colour resource id into a colour value through the context.
        return setBackgroundColor(ContextCompat.getColor(context, colorResource));
    }

    public DrawerHeader setLayoutResource(int layoutResource) {
        this.layoutResource = layoutResource;
        return this;
    }

    public DrawerHeader setLine1Text(String line1Text) {
        this.line1Text = line1Text;
        return this;
    }

    public DrawerHeader setLine1Resource(int line1Resource) {
        // Resolves the string resource right away, using the context given to the constructor.
        return setLine1Text(context.getString(line1Resource));
    }

    public DrawerHeader setLine2Text(String line2Text) {
        this.line2Text = line2Text;
        return this;
    }

}
