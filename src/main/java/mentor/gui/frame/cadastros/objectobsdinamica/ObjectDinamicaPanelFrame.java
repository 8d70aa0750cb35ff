/*
 * Lets the user pick an entity class as an origin and lists that class's readable bean properties.
 * Double-clicking a property inserts it as a token into a text area that the caller supplies.
 * afterShow must run first, because it fills the combo from the persistence metamodel. Changing
 * the combo selection, whether by the user, by selecionarOrigem or by setClass, reloads the
 * property list through the combo's action listener. Until setTxtObservacao is called, double
 * clicks insert nothing.
 */
package mentor.gui.frame.cadastros.objectobsdinamica;

import com.touchcomp.basementortools.model.reflection.ClassInfo;

import contato.swing.ContatoPanel;
import contato.swing.ContatoTextArea;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.persistence.metamodel.EntityType;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JScrollPane;

import mentor.exception.FrameDependenceException;

import mentorcore.database.mentor.CoreBdUtil;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Picks the origin class of a dynamic observation and lists its properties; a double click puts
 * the property's token "@name@" into the text being written.
 */
public class ObjectDinamicaPanelFrame extends ContatoPanel {

    /**
     * Holds one ClassInfo for each entity known to the session factory's metamodel; it stays empty
     * until afterShow has run.
     */
    private final JComboBox<ClassInfo> cmbOrigem = new JComboBox<>();
    /**
     * Backs lstPropriedades, so clearing it or adding to it updates the visible list at once.
     */
    private final DefaultListModel<String> propriedades = new DefaultListModel<>();
    private final JList<String> lstPropriedades = new JList<>(propriedades);
    private ContatoTextArea txtObservacao;

    public ObjectDinamicaPanelFrame() {
        setLayout(new BorderLayout());
        add(cmbOrigem, BorderLayout.NORTH);
        add(new JScrollPane(lstPropriedades), BorderLayout.CENTER);
        // Each action on the combo, including a selection made in code, rebuilds the property list
        // for the item now selected.
        cmbOrigem.addActionListener(e -> listarPropriedades());
        lstPropriedades.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Needs a double click, a target text area and a selected property; a single click
                // only selects.
                if (e.getClickCount() == 2 && txtObservacao != null && lstPropriedades.getSelectedValue() != null) {
                    // Inserts at the caret, so the token goes where the user is typing. For
                    // example, the property "nome" becomes "@nome@".
                    txtObservacao.insert("@" + lstPropriedades.getSelectedValue() + "@", txtObservacao.getCaretPosition());
                }
            }
        });
    }

    /**
     * The text area the tokens go into.
     */
    public void setTxtObservacao(ContatoTextArea txtObservacao) {
        this.txtObservacao = txtObservacao;
    }

    /**
     * Loads the entity classes of the model as the possible origins.
     */
    public void afterShow() throws FrameDependenceException {
        // Builds one ClassInfo per entity type that the JPA metamodel of the current session
        // reports.
        List<ClassInfo> classes = new ArrayList<>();
        for (EntityType<?> e : CoreBdUtil.getInstance().getSession().getSessionFactory().getMetamodel().getEntities()) {
            classes.add(new ClassInfo(e.getJavaType()));
        }
        // Without any origin class the panel is unusable, so the caller receives a
        // FrameDependenceException instead of an empty combo.
        if (classes.isEmpty()) {
            throw new FrameDependenceException("Nenhuma classe de origem disponível.");
        }
        // Sorts by the description that ClassInfo gives, so the combo lists origins in that order.
        classes.sort(Comparator.comparing(ClassInfo::getDescricao));
        cmbOrigem.setModel(new DefaultComboBoxModel<>(classes.toArray(new ClassInfo[0])));
        // Clears the selection so that the first class is not chosen automatically, and empties
        // the property list so that no properties from an earlier origin remain.
        cmbOrigem.setSelectedItem(null);
        propriedades.clear();
    }

    /**
     * Selects the origin of that class name, if it is listed.
     */
    public void selecionarOrigem(String className) {
        // Compares each item's getName with the given name and selects the first exact match. With
        // no match, or before afterShow, the selection is left as it was.
        for (int i = 0; i < cmbOrigem.getItemCount(); i++) {
            if (cmbOrigem.getItemAt(i).getName().equals(className)) {
                cmbOrigem.setSelectedIndex(i);
                return;
            }
        }
    }

    /**
     * Matches on Class.getName, the fully qualified name; the class must not be null.
     */
    public void setClass(Class classe) {
        selecionarOrigem(classe.getName());
    }

    public ClassInfo getSelectedValue() {
        return (ClassInfo) cmbOrigem.getSelectedItem();
    }

    private void listarPropriedades() {
        propriedades.clear();
        ClassInfo info = getSelectedValue();
        if (info != null) {
            // Lists the bean properties that PropertyUtils finds on the selected class.
            for (PropertyDescriptor p : PropertyUtils.getPropertyDescriptors(info.getClassType())) {
                // Only properties with a getter are kept, and "class" is skipped because it comes
                // from getClass and not from the entity. For example, a class with getNome and
                // setNome yields "nome".
                if (p.getReadMethod() != null && !"class".equals(p.getName())) {
                    propriedades.addElement(p.getName());
                }
            }
        }
    }
}
