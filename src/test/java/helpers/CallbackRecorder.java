package helpers;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taobao.weex.bridge.JSCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A JS callback as the host hands it in, recording what it is given; and small test helpers. */
public class CallbackRecorder implements JSCallback {
    public final List<Object> calls = new ArrayList<>();

    @Override
    public void invoke(Object data) {
        calls.add(data);
    }

    @Override
    public void invokeAndKeepAlive(Object data) {
        calls.add(data);
    }

    @SuppressWarnings("unchecked")
    public Map<String, Object> onlyMap() {
        if (calls.size() != 1) {
            throw new AssertionError("expected one call, got " + calls);
        }
        return (Map<String, Object>) calls.get(0);
    }

    /** Sets a private static field back, as a new process would start it. */
    public static void resetStatic(Class<?> owner, String name) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, null);
    }

    /** The first TextView (or Button) under root that shows text, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
