/*
 * Evaluates a stored dynamic expression converter against an object and returns the number,
 * optionally after the user picks the converter in a combo dialog. calcular builds a name-to-value
 * map from the object's readable numeric bean properties and adds the given tokens on top. It then
 * hands the converter's expression and that map to CompAvaliadorExpressoes.avaliar. The getValue
 * overloads wrap calcular so a failure is logged, shown and turned into 0.0. The showDialog
 * methods first call escolherConversor, which queries all converters and shows this panel, a label
 * above the combo, as the dialog content.
 */
package mentor.gui.frame.cadastros.conversoresdinamicos;

import com.touchcomp.basementor.model.vo.ConversorExpressoesDinamico;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.avaliadorexpressoes.CompAvaliadorExpressoes;
import com.touchcomp.basementortools.model.string.StringToken;

import java.awt.BorderLayout;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.HashMap;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import mentor.gui.dialogs.DialogsHelper;
import mentorcore.database.mentor.CoreBdUtil;

/**
 * Converts a quantity of a row through a dynamic expression converter. The converter's expression
 * refers with "@chave@" to the row's numeric properties (e.g. @altura@, @largura@) and to the
 * tokens handed in.
 */
public class ConversorExpressoesPanelFrame extends JPanel {

    private static final TLogger logger = TLogger.get(ConversorExpressoesPanelFrame.class);

    /**
     * escolherConversor fills it per dialog with ItemConversor wrappers, not with the converters
     * themselves.
     */
    private final JComboBox cmbConversor = new JComboBox();

    public ConversorExpressoesPanelFrame() {
        super(new BorderLayout(5, 5));
        add(new JLabel("Conversor de expressões"), BorderLayout.NORTH);
        add(cmbConversor, BorderLayout.CENTER);
    }

    public static Double getValue(Object objeto, ConversorExpressoesDinamico conversor) {
        // Passes no tokens, so only the object's own numeric properties reach the expression.
        return getValue(objeto, conversor, null);
    }

    /**
     * The converter's result for the row, or 0 after showing the error when it can't be computed.
     */
    public static Double getValue(Object objeto, ConversorExpressoesDinamico conversor, List<StringToken> tokens) {
        // Any evaluator failure ends here as a logged error, a message dialog and 0.0, including a
        // null converter or a property that can't be read, so a zero result can also mean a
        // failure.
        try {
            return calcular(objeto, conversor, tokens);
        } catch (ExceptionAvaliadorExpressoes ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError(ex.getMessage());
            return 0.0;
        }
    }

    /**
     * Puts the result under "resultado" and the converter under "conversor"; a failed evaluation
     * still stores 0.0.
     */
    public static HashMap getValues(Object objeto, ConversorExpressoesDinamico conversor) {
        HashMap values = new HashMap();
        values.put("resultado", getValue(objeto, conversor));
        values.put("conversor", conversor);
        return values;
    }

    public static Double showDialog(Object objeto) {
        return showDialog(objeto, null);
    }

    /**
     * Lets the user pick a converter for the row; 0 when none is picked.
     */
    public static Double showDialog(Object objeto, List<StringToken> tokens) {
        ConversorExpressoesDinamico conversor = escolherConversor();
        // A failed query, an empty converter list or a cancelled dialog all make escolherConversor
        // return null, and this returns 0.0 without evaluating.
        return conversor == null ? 0.0 : getValue(objeto, conversor, tokens);
    }

    /**
     * Builds the same map as getValues, but for the user's pick and without tokens; on cancel the
     * map holds 0.0 and a null converter.
     */
    public static HashMap showDialogConverter(Object objeto) {
        ConversorExpressoesDinamico conversor = escolherConversor();
        HashMap values = new HashMap();
        values.put("resultado", conversor == null ? 0.0 : getValue(objeto, conversor));
        values.put("conversor", conversor);
        return values;
    }

    /**
     * Unlike getValue, this lets ExceptionAvaliadorExpressoes through and shows nothing to the
     * user.
     */
    static Double calcular(Object objeto, ConversorExpressoesDinamico conversor, List<StringToken> tokens)
            throws ExceptionAvaliadorExpressoes {
        // A null converter fails before any property is read.
        if (conversor == null) {
            throw new ExceptionAvaliadorExpressoes("Conversor de expressões não informado.");
        }
        HashMap valores = new HashMap();
        // With a null object the map holds only the tokens.
        if (objeto != null) {
            try {
                // Introspector lists the bean properties of the runtime class, so a getter such as
                // getPeso() becomes the key "peso" with its current value, which is null when a
                // wrapper-typed property is unset.
                for (PropertyDescriptor p : Introspector.getBeanInfo(objeto.getClass()).getPropertyDescriptors()) {
                    if (p.getReadMethod() != null && isNumero(p.getPropertyType())) {
                        // invoke boxes primitive results, so an int property enters the map as an
                        // Integer.
                        valores.put(p.getName(), p.getReadMethod().invoke(objeto));
                    }
                }
            } catch (Exception ex) {
                throw new ExceptionAvaliadorExpressoes("Erro ao ler os valores do item.", ex);
            }
        }
        // Tokens go in after the properties, so a token whose key equals a property name replaces
        // that property's value, and among duplicate token keys the last one wins.
        if (tokens != null) {
            for (StringToken token : tokens) {
                valores.put(token.getChave(), token.getValor());
            }
        }
        return CompAvaliadorExpressoes.avaliar(conversor.getExpressao(), valores, false, null);
    }

    /**
     * Accepts Number subclasses such as Integer or BigDecimal and the primitives byte, short, int,
     * long, float and double. The primitives boolean, char and void are rejected, as is any other
     * object type such as String.
     */
    private static boolean isNumero(Class tipo) {
        return Number.class.isAssignableFrom(tipo) || (tipo.isPrimitive() && tipo != boolean.class && tipo != char.class
                && tipo != void.class);
    }

    @SuppressWarnings("unchecked")
    private static ConversorExpressoesDinamico escolherConversor() {
        List<ConversorExpressoesDinamico> conversores;
        try {
            // Loads every stored converter in one query, ordered by descricao.
            conversores = CoreBdUtil.getInstance().getSession()
                    .createQuery("from ConversorExpressoesDinamico c order by c.descricao")
                    .list();
        } catch (Exception ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao pesquisar os conversores de expressões.");
            return null;
        }
        // No dialog opens when no converters are stored.
        if (conversores.isEmpty()) {
            DialogsHelper.showError("Nenhum conversor de expressões cadastrado.");
            return null;
        }
        // A new panel is built per call, so each dialog starts with a fresh combo.
        ConversorExpressoesPanelFrame panel = new ConversorExpressoesPanelFrame();
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        for (ConversorExpressoesDinamico c : conversores) {
            model.addElement(new ItemConversor(c));
        }
        panel.cmbConversor.setModel(model);
        // The dialog has no parent and blocks until OK or Cancel; closing the window returns
        // CLOSED_OPTION, which counts as not OK.
        int opcao = JOptionPane.showConfirmDialog(null, panel, "Conversor de expressões", JOptionPane.OK_CANCEL_OPTION);
        // DefaultComboBoxModel selects the first element added, so with a non-empty list OK
        // normally yields a selection; the null check guards the cast below.
        if (opcao != JOptionPane.OK_OPTION || panel.cmbConversor.getSelectedItem() == null) {
            return null;
        }
        return ((ItemConversor) panel.cmbConversor.getSelectedItem()).conversor;
    }

    /**
     * Wraps a converter so the combo's label comes from this toString rather than from the
     * converter's.
     */
    private static class ItemConversor {

        private final ConversorExpressoesDinamico conversor;

        ItemConversor(ConversorExpressoesDinamico conversor) {
            this.conversor = conversor;
        }

        @Override
        public String toString() {
            // Falls back to the expression only when the description is null; an empty description
            // is still used.
            return conversor.getDescricao() != null ? conversor.getDescricao() : conversor.getExpressao();
        }
    }
}
