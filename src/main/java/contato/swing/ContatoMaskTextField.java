package contato.swing;

import contato.interfaces.ContatoClearComponent;
import contato.interfaces.ContatoControllerComponent;

import java.awt.Dimension;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.text.MaskFormatter;
import javax.swing.text.PlainDocument;

import mentor.gui.controller.FixedLengthDocument;

/**
 * Text field shown through a mask or a formatter. It can hold a fixed number of characters and
 * fill a shorter text up with zeros, on the left or the right, when the user leaves it.
 */
public class ContatoMaskTextField extends JFormattedTextField implements ContatoControllerComponent, ContatoClearComponent {

    private int qtdCaracteres;
    private boolean completaZerosEsquerda;
    private boolean completaZerosDireita;

    public ContatoMaskTextField() {
        super();
        putClientProperty(ACCESS, READ_WRITE);
        setFocusLostBehavior(COMMIT_OR_REVERT);
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                // The screens' focus listeners, called after this one, read the value typed.
                try {
                    commitEdit();
                } catch (ParseException ex) {
                    // an incomplete text is reverted by the field itself
                }
                completaZeros();
            }
        });
    }

    /**
     * Without a size or columns given by the screen, the field is 100 pixels wide.
     */
    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        if (isPreferredSizeSet() || getColumns() > 0) {
            return d;
        }
        return new Dimension(Math.max(d.width, 100), d.height);
    }

    @Override
    public Dimension getMinimumSize() {
        if (isMinimumSizeSet()) {
            return super.getMinimumSize();
        }
        return getPreferredSize();
    }

    public void setQtdCaracteres(int qtdCaracteres) {
        this.qtdCaracteres = qtdCaracteres;
        if (getFormatter() == null && qtdCaracteres > 0) {
            String text = getText();
            setDocument(new FixedLengthDocument(qtdCaracteres));
            setText(text);
        }
    }

    /**
     * A mask set after setQtdCaracteres holds its own literals: the fixed length gives way to it.
     */
    @Override
    protected void setFormatter(AbstractFormatter format) {
        if (format instanceof MaskFormatter && getDocument() instanceof FixedLengthDocument) {
            setDocument(new PlainDocument());
        }
        super.setFormatter(format);
    }

    public int getQtdCaracteres() {
        return qtdCaracteres;
    }

    public void setCompletaZerosEsquerda(boolean completaZerosEsquerda) {
        this.completaZerosEsquerda = completaZerosEsquerda;
    }

    public void setCompletaZerosDireita(boolean completaZerosDireita) {
        this.completaZerosDireita = completaZerosDireita;
    }

    private void completaZeros() {
        String text = getText();
        if (qtdCaracteres <= 0 || text == null || text.trim().isEmpty() || getFormatter() != null) {
            return;
        }
        StringBuilder s = new StringBuilder(text.trim());
        while (s.length() < qtdCaracteres && (completaZerosEsquerda || completaZerosDireita)) {
            if (completaZerosEsquerda) {
                s.insert(0, '0');
            } else {
                s.append('0');
            }
        }
        setText(s.toString());
    }

    /**
     * The text shown.
     */
    public String getString() {
        return getText();
    }

    @Override
    public void clear() {
        setValue(null);
        setText("");
    }
}
