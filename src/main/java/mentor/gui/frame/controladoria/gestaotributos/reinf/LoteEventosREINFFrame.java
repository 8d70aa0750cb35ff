/*
 * Shows a ReinfLoteEventos and offers two menu options that act on it. currentObjectToScreen fills
 * the header fields and adds the lot's events to a table of identifier and status, and getDAO
 * supplies persistence for ReinfLoteEventos. processOption needs state 0 and a loaded lot. It then
 * hands the lot to a runnable registered on MainFrame: option 1 sends the lot and option 2 queries
 * its result.
 */
package mentor.gui.frame.controladoria.gestaotributos.reinf;

import com.touchcomp.basementor.model.vo.ReinfEvento;
import com.touchcomp.basementor.model.vo.ReinfLoteEventos;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.controladoria.gestaotributos.reinf.threads.SendConsultaLoteEventosReinfRunnable;
import mentor.gui.frame.controladoria.gestaotributos.reinf.threads.SendLoteEventosReinfRunnable;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.model.OptionMenu;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreBaseDAO;

/**
 * A lot of EFD-Reinf events: its events and the status the service gave it, with the options to
 * send it and to ask for its result.
 */
public class LoteEventosREINFFrame extends BasePanel implements OptionMenuClass {

    private final ContatoLongTextField txtIdentificador = new ContatoLongTextField();
    private final ContatoTextField txtTipoEvento = new ContatoTextField();
    private final ContatoLongTextField txtAmbiente = new ContatoLongTextField();
    private final ContatoCheckBox chcExcluirBaseTeste = new ContatoCheckBox();
    private final ContatoLongTextField txtStatus = new ContatoLongTextField();
    private final ContatoTextArea txtDescricaoEnvio = new ContatoTextArea();
    private final ContatoTable tblEventos = new ContatoTable();

    public LoteEventosREINFFrame() {
        setLayout(new GridBagLayout());
        txtIdentificador.setReadOnly();
        txtTipoEvento.setReadOnly();
        txtAmbiente.setReadOnly();
        txtStatus.setReadOnly();
        txtDescricaoEnvio.setEditable(false);
        chcExcluirBaseTeste.setText("Excluir base de testes");
        // This anonymous model has two Long columns, the event identifier and its status, and no
        // cell can be edited.
        tblEventos.setModel(new StandardTableModel(new ArrayList()) {
            @Override
            public int getColumnCount() {
                return 2;
            }

            @Override
            public Class getColumnClass(int columnIndex) {
                return Long.class;
            }

            @Override
            public boolean isCellEditable(int rowIndex, int columnIndex) {
                return false;
            }

            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                ReinfEvento evento = (ReinfEvento) getObject(rowIndex);
                // Any index other than 0 yields the status; because the model reports only two
                // columns, index 1 is the only one that reaches it.
                return columnIndex == 0 ? evento.getIdentificador() : evento.getStatus();
            }
        });
        // Column indices 0 and 1 here must match the getValueAt branches of the model above.
        StandardColumnModel colunas = new StandardColumnModel();
        colunas.addColumn(colunas.criaColuna(0, 10, true, "Evento"));
        colunas.addColumn(colunas.criaColuna(1, 10, true, "Status"));
        tblEventos.setColumnModel(colunas);
        tblEventos.setReadOnly();

        // The arguments are grid column, grid row, grid width and vertical weight; a weight of
        // zero keeps the component at its natural size.
        add(new ContatoLabel("Identificador"), 0, 0, 1, 0);
        add(txtIdentificador, 0, 1, 1, 0);
        add(new ContatoLabel("Tipo de Evento"), 1, 0, 1, 0);
        add(txtTipoEvento, 1, 1, 1, 0);
        add(new ContatoLabel("Ambiente"), 2, 0, 1, 0);
        add(txtAmbiente, 2, 1, 1, 0);
        add(chcExcluirBaseTeste, 3, 1, 1, 0);
        add(new ContatoLabel("Status"), 0, 2, 1, 0);
        add(txtStatus, 0, 3, 1, 0);
        add(new ContatoLabel("Descrição do envio"), 0, 4, 4, 0);
        // The description and the events table span all four grid columns and split the spare
        // height 0.3 to 0.7.
        add(new JScrollPane(txtDescricaoEnvio), 0, 5, 4, 0.3);
        add(new JScrollPane(tblEventos), 0, 6, 4, 0.7);
    }

    private void add(JComponent comp, int x, int y, int width, double weighty) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        // A positive weight also sets horizontal weight and fills both ways, so only the two
        // scroll panes grow with the frame. Labels and fields keep their size at the top left.
        c.weightx = weighty > 0 ? 1.0 : 0.0;
        c.weighty = weighty;
        c.fill = weighty > 0 ? GridBagConstraints.BOTH : GridBagConstraints.NONE;
        c.anchor = GridBagConstraints.NORTHWEST;
        c.insets = new Insets(3, 5, 0, 0);
        add(comp, c);
    }

    @Override
    public void currentObjectToScreen() {
        ReinfLoteEventos vo = (ReinfLoteEventos) currentObject;
        if (vo != null) {
            txtIdentificador.setLong(vo.getIdentificador());
            // The event type may be null, so toString is called only when it is present; otherwise
            // the field is emptied.
            txtTipoEvento.setText(vo.getTipoEvento() != null ? vo.getTipoEvento().toString() : null);
            txtAmbiente.setLong(vo.getIdentificacaoAmbiente());
            chcExcluirBaseTeste.setSelectedFlag(vo.getExcluirBaseTeste());
            txtStatus.setLong(vo.getCodStatusEnvio());
            txtDescricaoEnvio.setText(vo.getDescricaoEnvio());
            tblEventos.addRows(vo.getEventos(), false);
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Each call returns a new DAO bound to the ReinfLoteEventos class.
        return new CoreBaseDAO(ReinfLoteEventos.class);
    }

    @Override
    public List getOptions() {
        // The ids 1 and 2 are the values processOption branches on, so a new option needs a
        // matching branch there.
        return Arrays.asList(OptionMenu.newInstance().setIdOption(1).setTexto("Enviar Lote"),
                OptionMenu.newInstance().setIdOption(2).setTexto("Consultar Lote"));
    }

    @Override
    public void processOption(OptionMenu option) {
        ReinfLoteEventos vo = (ReinfLoteEventos) currentObject;
        // Without state 0 and a loaded lot, the user is asked to select a lot and no runnable
        // starts.
        if (getCurrentState() != 0 || vo == null) {
            DialogsHelper.showInfo("Selecione um lote.");
            return;
        }
        if (option.getIdOption() == 1) {
            // The send runnable gets the lot, this frame and the R1000 value from StaticObjects;
            // the query runnable below gets only the lot and the frame.
            MainFrame.getInstance().registerStartMentorRunnable(new SendLoteEventosReinfRunnable(vo, this, StaticObjects.getReinfR1000()));
        } else if (option.getIdOption() == 2) {
            MainFrame.getInstance().registerStartMentorRunnable(new SendConsultaLoteEventosReinfRunnable(vo, this));
        }
    }
}
