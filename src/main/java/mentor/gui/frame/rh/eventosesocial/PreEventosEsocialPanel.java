/*
 * Shows the eSocial pre-events of a record in a table and lets the user delete one of them. A
 * caller passes one record to showData, or two records to showDataFolha. Both filter the
 * pre-events to the logged company's group and to the given prodRestrita value, sort them by
 * identifier and add them as table rows. The Remover button checks a permission flag on the RH
 * company and then runs removerEvento on the selected row, which asks the eSocial auxiliary
 * service to delete it.
 */
package mentor.gui.frame.rh.eventosesocial;

import com.touchcomp.basementor.constants.enums.esocial.EnumConstESocialStatus;
import com.touchcomp.basementor.model.interfaces.InterfaceVOEsocial;
import com.touchcomp.basementor.model.vo.EsocPreEvento;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementormedia.ImageProviderFact;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.rh.eventosesocial.model.eventosesocial.PreEvtESocialColumnModel;
import mentor.gui.frame.rh.eventosesocial.model.eventosesocial.PreEvtESocialTableModel;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.service.CoreServiceFactory;

public class PreEventosEsocialPanel extends JPanel {

    /**
     * Used only by removerEvento, to record a failed service call before its message is shown.
     */
    private TLogger logger = TLogger.get(this.getClass());

    private ContatoButton btnRemover;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblPreEventos;

    /**
     * The order matters because initFields replaces the model of the table that initComponents
     * creates, so the table must already exist.
     */
    public PreEventosEsocialPanel() {
        initComponents();
        initFields();
    }

    private void initComponents() {

        contatoPanel1 = new ContatoPanel();
        jScrollPane1 = new JScrollPane();
        tblPreEventos = new ContatoTable();
        btnRemover = new ContatoButton();

        setLayout(new GridBagLayout());
        add(contatoPanel1, new GridBagConstraints());

        // This four-row placeholder model is kept only until the constructor calls initFields.
        tblPreEventos.setModel(new DefaultTableModel(

                new Object[][]{
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null},
                        {null, null, null, null}
                },

                new String[]{
                        "Title 1", "Title 2", "Title 3", "Title 4"
                }
        ));
        jScrollPane1.setViewportView(tblPreEventos);

        // The scroll pane sits in row 1, under the button, and fills both directions; its nonzero
        // weights give it the panel's spare space.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        add(jScrollPane1, gridBagConstraints);

        btnRemover.setIcon(new ImageIcon(ImageProviderFact.get().getImageDelete()));
        btnRemover.setText("Remover");
        btnRemover.setMaximumSize(new Dimension(110, 30));
        btnRemover.setMinimumSize(new Dimension(130, 10));
        btnRemover.setPreferredSize(new Dimension(110, 10));
        btnRemover.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnRemoverActionPerformed(evt);
            }
        });
        // The button sits in row 0 at the top-left corner, with a 5-pixel inset on its top and
        // left.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(btnRemover, gridBagConstraints);
    }

    /**
     * Deletion runs only when the RH company's getLiberarExcluirEventoESocial value equals the
     * short 1; any other value shows the blocked-option message and does nothing else.
     */
    private void btnRemoverActionPerformed(ActionEvent evt) {
        if (ToolMethods.isEquals(StaticObjects.getEmpresaRh().getLiberarExcluirEventoESocial(), (short) 1)) {
            removerEvento();
        } else {
            DialogsHelper.showError("Opção Bloqueada! Esta pode ser liberada em Empresa RH.");
        }
    }

    private void initFields() {
        // The real table and column models replace the placeholder, so rows added later are shown
        // with this panel's columns.
        tblPreEventos.setModel(new PreEvtESocialTableModel(null));
        tblPreEventos.setColumnModel(new PreEvtESocialColumnModel());
        tblPreEventos.setReadWrite();

    }

    /**
     * The rows come from verificarEventos, so only pre-events that pass its filter are shown,
     * ordered by identifier.
     */
    public void showData(InterfaceVOEsocial vo, Short prodRestrita) {
        tblPreEventos.addRows(verificarEventos(vo, prodRestrita), false);
    }

    /**
     * vo2's pre-events are appended to vo1's own list, so vo1 keeps them after this call. The
     * merged list then goes through the same filter and sort as in showData.
     */
    public void showDataFolha(InterfaceVOEsocial vo1, InterfaceVOEsocial vo2, Short prodRestrita) {
        for (EsocPreEvento esocPreEvento : vo2.getPreEventosEsocial()) {
            vo1.getPreEventosEsocial().add(esocPreEvento);
        }
        tblPreEventos.addRows(verificarEventos(vo1, prodRestrita), false);
    }

    /**
     * Keeps a pre-event only if its company's group equals the logged company's group and its
     * getEventoProdRestritaProducao value equals prodRestrita. For example, with prodRestrita 1, a
     * pre-event of the same group whose value is 2 is dropped. The kept items are then sorted
     * before they are returned.
     */
    private List verificarEventos(InterfaceVOEsocial vo, Short prodRestrita) {
        List aux = new ArrayList();
        for (EsocPreEvento esocPreEvento : vo.getPreEventosEsocial()) {
            if (esocPreEvento.getEmpresa().getGrupoEmpresa().equals(StaticObjects.getLogedEmpresa().getGrupoEmpresa())
                    && esocPreEvento.getEventoProdRestritaProducao().equals(prodRestrita)) {
                aux.add(esocPreEvento);
            }

        }
        return getEventosOrdenados(aux);
    }

    /**
     * Sorts the given list in place, in ascending identifier order, and returns that same list.
     * For example, identifiers 7, 3 and 5 come back as 3, 5 and 7.
     */
    private List getEventosOrdenados(List lista) {
        if (lista != null) {
            Collections.sort(lista, new Comparator() {
                @Override
                public int compare(Object o1, Object o2) {
                    EsocPreEvento item1 = (EsocPreEvento) o1;
                    EsocPreEvento item2 = (EsocPreEvento) o2;
                    return item1.getIdentificador().compareTo(item2.getIdentificador());
                }
            });

            return lista;
        }
        return null;
    }

    /**
     * Deletion needs two conditions. First, the pre-event has no linked event, or the linked
     * event's status is neither STATUS_SUCESSO nor STATUS_SUCESSO_ADVERTENCIA. Second, it has no
     * later event. Each failed condition shows its own error.
     */
    private void removerEvento() {
        try {
            // With no row selected, the method returns without any message.
            if (tblPreEventos.getSelectedObject() == null) {
                return;
            }

            EsocPreEvento esoc = (EsocPreEvento) tblPreEventos.getSelectedObject();
            // The selected row index is saved so that the matching table row can be removed.
            int aux = tblPreEventos.getSelectedRow();
            //Caso o evento esteja autorizado não pode excluir
            if (esoc.getEsocEvento() == null || (esoc.getEsocEvento() != null && !esoc.getEsocEvento().getStatus().equals(EnumConstESocialStatus.STATUS_SUCESSO.getValue()) && !esoc.getEsocEvento().getStatus().equals(EnumConstESocialStatus.STATUS_SUCESSO_ADVERTENCIA.getValue()))) {

                //Verifica se nao existe um evento posterior
                if (esoc.getEventoPosterior() == null) {
                    // The service receives the pre-event under the attribute "esocPreEvento" and
                    // runs the action "excluirPreEvento".
                    CoreRequestContext r = new CoreRequestContext();
                    tblPreEventos.removeRow(aux);
                    r.setAttribute("esocPreEvento", esoc);
                    CoreServiceFactory.getServiceESocialAux().execute(r, "excluirPreEvento");
                    tblPreEventos.repaint();
                    DialogsHelper.showInfo("Evento excluido com sucesso");
                } else {
                    DialogsHelper.showError("Existe um Evento posterior. Não é possivel efetuar a Exclusão.");
                }
            } else {
                DialogsHelper.showError("Evento já Autorizado. Não é possivel efetuar a Exclusão.");
            }
        } catch (ExceptionService ex) {
            // A service failure is logged and its message is shown to the user.
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

}
