package mentor.gui.components.swing.mutablecomp;

import contato.interfaces.ContatoClearComponent;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDateTimeTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextField;
import contato.swing.ContatoValueTextField;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Field whose editor follows the class of the value it holds (set by its name): a decimal, whole
 * number, date (with the time when asked), yes/no or text field.
 */
public class MutableComponent extends ContatoPanel implements ContatoClearComponent {

    private String clazz = String.class.getName();
    private boolean useDateTime;
    private boolean verifyValor = true;
    private Component editor;
    private final List<KeyListener> keyListeners = new ArrayList<>();
    private final List<FocusListener> focusListeners = new ArrayList<>();

    public MutableComponent() {
        super(new BorderLayout());
        buildEditor();
    }

    /**
     * The name of the class of the value (java.lang.Double, java.util.Date...).
     */
    public void setClazzToProcess(String clazz) {
        this.clazz = clazz != null ? clazz : String.class.getName();
        buildEditor();
    }

    public void setUseDateTime(boolean useDateTime) {
        this.useDateTime = useDateTime;
        buildEditor();
    }

    /**
     * Whether a decimal editor refuses negative values.
     */
    public void setVerifyValor(boolean verifyValor) {
        this.verifyValor = verifyValor;
        if (editor instanceof ContatoDoubleTextField) {
            ((ContatoDoubleTextField) editor).setVerifyValor(verifyValor);
        }
    }

    private Class getValueClass() {
        try {
            return Class.forName(clazz);
        } catch (ClassNotFoundException ex) {
            return String.class;
        }
    }

    private void buildEditor() {
        Class c = getValueClass();
        Component built;
        if (Double.class.equals(c) || Float.class.equals(c) || BigDecimal.class.equals(c)) {
            ContatoDoubleTextField f = new ContatoDoubleTextField(Double.class.equals(c) ? 2 : 4);
            f.setVerifyValor(verifyValor);
            built = f;
        } else if (Short.class.equals(c)) {
            built = new ContatoShortTextField();
        } else if (Integer.class.equals(c)) {
            built = new ContatoIntegerTextField();
        } else if (Long.class.equals(c)) {
            built = new ContatoLongTextField();
        } else if (Date.class.isAssignableFrom(c)) {
            built = useDateTime ? new ContatoDateTimeTextField() : new ContatoDateTextField();
        } else if (Boolean.class.equals(c)) {
            built = new ContatoCheckBox();
        } else {
            built = new ContatoTextField();
        }
        for (KeyListener l : keyListeners) {
            built.addKeyListener(l);
        }
        for (FocusListener l : focusListeners) {
            built.addFocusListener(l);
        }
        built.setEnabled(isEnabled());
        removeAll();
        editor = built;
        add(editor, BorderLayout.CENTER);
        revalidate();
        repaint();
    }

    /**
     * The value typed, of the field's class; null when empty.
     */
    public Object getValue() {
        if (editor instanceof ContatoDoubleTextField) {
            Double value = ((ContatoDoubleTextField) editor).getDouble();
            if (value == null) {
                return null;
            }
            Class c = getValueClass();
            return Float.class.equals(c) ? (Object) value.floatValue() : BigDecimal.class.equals(c) ? BigDecimal.valueOf(value) : value;
        } else if (editor instanceof ContatoValueTextField && ((ContatoValueTextField) editor).getValue() == null) {
            return null;
        } else if (editor instanceof ContatoShortTextField) {
            return ((ContatoShortTextField) editor).getShort();
        } else if (editor instanceof ContatoIntegerTextField) {
            return ((ContatoIntegerTextField) editor).getInteger();
        } else if (editor instanceof ContatoLongTextField) {
            return ((ContatoLongTextField) editor).getLong();
        } else if (editor instanceof ContatoDateTextField) {
            return ((ContatoDateTextField) editor).getCurrentDate();
        } else if (editor instanceof ContatoCheckBox) {
            return ((ContatoCheckBox) editor).isSelected();
        }
        String text = ((ContatoTextField) editor).getText();
        return text == null || text.isEmpty() ? null : text;
    }

    /**
     * Shows the value; a text given to a typed editor is read in the program's format.
     */
    public void setValue(Object value) {
        if (editor instanceof ContatoDoubleTextField) {
            if (value instanceof String) {
                ((ContatoDoubleTextField) editor).setDouble((String) value);
            } else {
                ((ContatoDoubleTextField) editor).setDouble((Number) value);
            }
        } else if (editor instanceof ContatoLongTextField) {
            if (value instanceof String) {
                ((ContatoLongTextField) editor).setText((String) value);
                ((ContatoLongTextField) editor).commitText();
            } else {
                ((ContatoLongTextField) editor).setLong((Number) value);
            }
        } else if (editor instanceof ContatoDateTextField) {
            if (value instanceof String) {
                ((ContatoDateTextField) editor).setText((String) value);
                ((ContatoDateTextField) editor).commitText();
            } else {
                ((ContatoDateTextField) editor).setCurrentDate((Date) value);
            }
        } else if (editor instanceof ContatoCheckBox) {
            ((ContatoCheckBox) editor).setSelected(Boolean.TRUE.equals(value) || "true".equalsIgnoreCase(String.valueOf(value)));
        } else {
            ((ContatoTextField) editor).setText(value == null ? "" : value.toString());
        }
    }

    @Override
    public void clear() {
        setValue(null);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (editor != null) {
            editor.setEnabled(enabled);
        }
    }

    @Override
    public synchronized void addKeyListener(KeyListener l) {
        keyListeners.add(l);
        editor.addKeyListener(l);
    }

    @Override
    public synchronized void addFocusListener(FocusListener l) {
        focusListeners.add(l);
        editor.addFocusListener(l);
    }

    @Override
    public void requestFocus() {
        editor.requestFocus();
    }
}
