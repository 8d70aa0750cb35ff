/*
 * Lists REINF pre-events in a table inside a scroll pane. The constructor must run initComponents
 * before initFields, because initFields replaces the placeholder model and columns that
 * initComponents installs. Both showData methods pass a record's pre-events through
 * verificarEventos. It keeps only those whose company shares the logged-in company's group and
 * whose environment type code equals tipo, sorts them by identifier and appends them to the table.
 * getTable lets the owning dialog read the selection and remove rows.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf;

import com.touchcomp.basementor.model.interfaces.InterfaceVOReinf;
import com.touchcomp.basementor.model.vo.ReinfPreEvento;

import contato.swing.ContatoTable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import mentor.gui.frame.controladoria.gestaotributos.reinf.model.PreEvtReinfColumnModel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.model.PreEvtReinfTableModel;
import mentor.service.StaticObjects;

public class PreEventosReinfPanel extends javax.swing.JPanel {

    public PreEventosReinfPanel() {
        initComponents();
        initFields();
    }

    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        contatoPanel1 = new contato.swing.ContatoPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblPreEventos = new contato.swing.ContatoTable();

        setLayout(new java.awt.GridBagLayout());

        // This empty panel lands in row 0, above the scroll pane at gridy 1.
        add(contatoPanel1, new java.awt.GridBagConstraints());

        // The 4x4 placeholder model is discarded by initFields.
        tblPreEventos.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblPreEventos);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(jScrollPane1, gridBagConstraints);
    }

    private void initFields() {
        tblPreEventos.setModel(new PreEvtReinfTableModel(null));
        tblPreEventos.setColumnModel(new PreEvtReinfColumnModel());
        tblPreEventos.setReadWrite();
    }

    /**
     * Rows are appended, not replaced, so showing data twice lists the same pre-events twice.
     */
    public void showData(InterfaceVOReinf vo, Short tipo) {
        tblPreEventos.addRows(
                verificarEventos(vo, tipo), false);
    }

    public ContatoTable getTable() {
        return tblPreEventos;
    }

    public void showDataFolha(InterfaceVOReinf vo1, InterfaceVOReinf vo2, Short tipo) {
        // Duplicate detection uses ReinfPreEvento's equals through contains.
        for (ReinfPreEvento preEvento : vo2.getPreEventosReinf()) {
            // called once per environment; avoid merging the same events twice
            if (!vo1.getPreEventosReinf().contains(preEvento)) {
                vo1.getPreEventosReinf().add(preEvento);
            }
        }
        tblPreEventos.addRows(verificarEventos(vo1, tipo), false);
    }

    /**
     * Example: with tipo 2, a pre-event from the logged-in company's group with environment code 2
     * is kept, while one with code 1, or one from another group, is dropped. Each pre-event needs
     * a company with a group and an environment type for these calls to succeed.
     */
    private List verificarEventos(InterfaceVOReinf vo, Short tipo) {
        List<ReinfPreEvento> aux = new ArrayList<>();
        for (ReinfPreEvento preEvento : vo.getPreEventosReinf()) {
            if (preEvento.getEmpresa().getGrupoEmpresa().equals(StaticObjects.getLogedEmpresa().getGrupoEmpresa())
                    &&
                    preEvento.getTipoAmbiente().getCodigo().equals(tipo)) {
                aux.add(preEvento);
            }
        }
        return getEventosOrdenados(aux);
    }

    /**
     * Sorts the given list in place and returns that same list, in ascending order of
     * getIdentificador's natural ordering. A null list returns null, though verificarEventos
     * always passes a non-null list.
     */
    private List getEventosOrdenados(List lista) {
        if (lista != null) {
            Collections.sort(lista, new Comparator() {

                @Override
                public int compare(Object o1, Object o2) {
                    ReinfPreEvento item1 = (ReinfPreEvento) o1;
                    ReinfPreEvento item2 = (ReinfPreEvento) o2;

                    return item1.getIdentificador().compareTo(item2.getIdentificador());
                }
            });
            return lista;
        }
        return null;
    }

    private contato.swing.ContatoPanel contatoPanel1;
    private javax.swing.JScrollPane jScrollPane1;
    private contato.swing.ContatoTable tblPreEventos;
}
