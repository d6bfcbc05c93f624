/*
 * Each kind of UI component gets a mutable record with public fields, and all of them derive from
 * ComponentInfo. ComponentInfo holds the native glue object, the hint, and the enabled and visible
 * flags, which both start true. LabelInfo adds a text field that InputFieldInfo and ButtonInfo
 * inherit, so one lookup can treat all three as labels. Each toString prints the kind's own fields
 * first and then the four shared ones, with null fields printed as "null". Constructors fill only
 * some fields and ComponentManager fills the rest later, so many fields start as null or zero.
 */
package com.rennonex.mvc.component;

import com.rennonex.mvc.callback.IndexedCallback;
import com.rennonex.mvc.list.ListDataSource;
import com.rennonex.mvc.list.StateProvider;

/**
 * Plain data holders describing the components kept by the ComponentManager.
 */
public class ComponentInfos {
	/**
	 * Only the hint and the multiselect flag come from the constructor. modelPath, viewProvider
	 * and valueProvider start null until ComponentManager sets them: setFlagFirst fills
	 * valueProvider, onDataChanged the path, and onStateChanged the view provider.
	 */
	static public class ListInfo extends ComponentInfo {
		public String modelPath;
		public boolean isMultiselect;
		public StateProvider viewProvider;
		public ListDataSource valueProvider;

		public ListInfo(String hint, boolean isMultiselect) {
			super(hint);
			this.isMultiselect = isMultiselect;
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("ListInfo [modelpath=");
			sb.append(modelPath);
			sb.append(", isMultiselect=");
			sb.append(isMultiselect);
			sb.append(", viewProvider=");
			sb.append(viewProvider);
			sb.append(", valueProvider=");
			sb.append(valueProvider);
			sb.append(", nativeViewGlue="); sb.append(nativeViewGlue);
			sb.append(", hint="); sb.append(hint);
			sb.append(", enabled="); sb.append(enabled);
			sb.append(", visible="); sb.append(visible);
			sb.append("]");
			return sb.toString();
		}
	}

	/**
	 * All four ints start at 0 and listener starts at null; nothing here keeps value within min
	 * and max or aligned to step.
	 */
	static public class ValueSelectorInfo extends ComponentInfo {
		public int min;
		public int max;
		public int step;
		public int value;
		public IndexedCallback listener;

		/**
		 * No hint is taken, so toString shows hint=null.
		 */
		public ValueSelectorInfo() {
			super(null);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("ValueSelectorInfo [min=");
			sb.append(min);
			sb.append(", max=");
			sb.append(max);
			sb.append(", step=");
			sb.append(step);
			sb.append(", value=");
			sb.append(value);
			sb.append(", listener=");
			sb.append(listener);
			sb.append(", nativeViewGlue="); sb.append(nativeViewGlue);
			sb.append(", hint="); sb.append(hint);
			sb.append(", enabled="); sb.append(enabled);
			sb.append(", visible="); sb.append(visible);
			sb.append("]");
			return sb.toString();
		}
	}

	/**
	 * text is what the component shows and is kept apart from hint, although
	 * ComponentManager.setTitle passes the same string for both.
	 */
	static public class LabelInfo extends ComponentInfo {
		public String text;

		public LabelInfo(String text, String hint) {
			super(hint);
			this.text = text;
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("LabelInfo [");
			sb.append("text="); sb.append(text);
			sb.append(", nativeViewGlue="); sb.append(nativeViewGlue);
			sb.append(", hint="); sb.append(hint);
			sb.append(", enabled="); sb.append(enabled);
			sb.append(", visible="); sb.append(visible);
			sb.append("]");
			return sb.toString();
		}
	}

	static public class InputFieldInfo extends LabelInfo {

		/**
		 * The only argument becomes the hint; text starts null and is set later through
		 * ComponentManager.dispatch.
		 */
		public InputFieldInfo(String hint) {
			super(null, hint);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("InputFieldInfo [text="); sb.append(text);
			sb.append(", nativeViewGlue="); sb.append(nativeViewGlue);
			sb.append(", hint="); sb.append(hint);
			sb.append(", enabled="); sb.append(enabled);
			sb.append(", visible="); sb.append(visible);
			sb.append("]");
			return sb.toString();
		}
	}

	/**
	 * checked is the box's own state and is distinct from the inherited enabled flag:
	 * ComponentManager.setItemEnabled changes checked, while setOption changes enabled.
	 */
	static public class CheckboxInfo extends ComponentInfo {
		public boolean checked;

		public CheckboxInfo(String hint, boolean checked) {
			super(hint);
			this.checked = checked;
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("CheckboxInfo [checked="); sb.append(checked);
			sb.append(", nativeViewGlue="); sb.append(nativeViewGlue);
			sb.append(", hint="); sb.append(hint);
			sb.append(", enabled="); sb.append(enabled);
			sb.append(", visible="); sb.append(visible);
			sb.append("]");
			return sb.toString();
		}
	}

	/**
	 * Extending LabelInfo lets ComponentManager.getLabelInfo return a button where a LabelInfo is
	 * expected.
	 */
	static public class ButtonInfo extends LabelInfo {
		public ButtonInfo(String text, String hint) {
			super(text, hint);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("ButtonInfo [text="); sb.append(text);
			sb.append(", nativeViewGlue="); sb.append(nativeViewGlue);
			sb.append(", hint="); sb.append(hint);
			sb.append(", enabled="); sb.append(enabled);
			sb.append(", visible="); sb.append(visible);
			sb.append("]");
			return sb.toString();
		}
	}

	static public class AnimationInfo extends ComponentInfo {
		/**
		 * Null until ComponentManager.schedule stores it; isActive stays false until setFlag2.
		 */
		public Runnable frameCallback;
		public boolean isActive;

		public AnimationInfo(String hint) {
			super(hint);
		}

		public Runnable getFrameCallback() {
			return frameCallback;
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("AnimationInfo [frameCallback="); sb.append(frameCallback);
			sb.append(", isActive="); sb.append(isActive);
			sb.append(", nativeViewGlue="); sb.append(nativeViewGlue);
			sb.append(", hint="); sb.append(hint);
			sb.append(", enabled="); sb.append(enabled);
			sb.append(", visible="); sb.append(visible);
			sb.append("]");
			return sb.toString();
		}

	}

	static public class DocumentInfo extends ComponentInfo {
		/**
		 * The protected constructor limits creation to this package and subclasses, and the hint
		 * is always null.
		 */
		protected DocumentInfo() {
			super(null);
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("DocumentInfo [nativeViewGlue=").append(nativeViewGlue);
			sb.append(", hint=").append(hint);
			sb.append(", enabled=").append(enabled);
			sb.append(", visible=").append(visible);
			sb.append("]");
			return sb.toString();
		}
	}

	/**
	 * Declared last but used as the base of every other holder here. Its fields are public and
	 * mutable, so anyone holding a reference can change them.
	 */
	static public class ComponentInfo {
		/**
		 * Native object backing this component, if any.
		 */
		public Object nativeViewGlue = null;

		/**
		 * Enabled by default
		 */
		public boolean enabled = true;

		/**
		 * Visible by default
		 */
		public boolean visible = true;

		/**
		 * May be null: ValueSelectorInfo, DocumentInfo and ComponentManager.addAnimation all pass
		 * null.
		 */
		public String hint;

		public ComponentInfo(String hint) {
			this.hint = hint;
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("ComponentInfo [nativeViewGlue=");
			sb.append(nativeViewGlue);
			sb.append(", hint="); sb.append(hint);
			sb.append(", enabled="); sb.append(enabled);
			sb.append(", visible="); sb.append(visible);
			sb.append("]");
			return sb.toString();
		}
	}
}
