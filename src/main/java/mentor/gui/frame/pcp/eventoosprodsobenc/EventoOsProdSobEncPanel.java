/*
 * Runs as a modal dialog. filtrar appends to the table the open SubOS whose OS closing forecast
 * falls in a date range, Remover drops selected rows, and gerar saves one EventoOsProdSobEnc per
 * listed row through the event service before closing. The event type, shift and dates chosen
 * below the table apply to every row. subdivisoesGeradas is the only state kept between clicks; it
 * lets gerar be pressed again after a failed save without saving earlier rows twice.
 */
package mentor.gui.frame.pcp.eventoosprodsobenc;

import com.touchcomp.basementor.model.vo.EventoOsProdSobEnc;
import com.touchcomp.basementor.model.vo.SubdivisaoOSProdSobEnc;
import com.touchcomp.basementor.model.vo.TipoEvento;
import com.touchcomp.basementor.model.vo.TurnoDeTrabalho;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.eventoosprodsobenc.ServiceEventoOsProdSobEncImpl;
import com.touchcomp.basementorservice.service.impl.ordemservicoprodsobenc.ServiceSubdivisaoOSProdSobEncImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.date.ToolDate;
import com.touchcomp.basementortools.tools.string.ToolString;

import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.components.table.StandardColumnModel;
import mentor.gui.components.table.StandardTableModel;
import mentor.gui.dialogs.DialogsHelper;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionService;

/**
 * Generates, in one go, an event for each open SubOS of a period: same event type, shift, opening
 * and closing dates; the phase is the SubOS's own.
 */
public class EventoOsProdSobEncPanel extends JDialog {

    private static final TLogger logger = TLogger.get(EventoOsProdSobEncPanel.class);
    private final ContatoTable tblSubdivisoes = new ContatoTable();
    private final ContatoDateTextField txtDataInicial = new ContatoDateTextField();
    private final ContatoDateTextField txtDataFinal = new ContatoDateTextField();
    private final ContatoDateTextField txtDataAbertura = new ContatoDateTextField();
    private final ContatoDateTextField txtDataFechamento = new ContatoDateTextField();
    private final ContatoComboBox cmbTipoEvento = new ContatoComboBox();
    private final ContatoComboBox cmbTurnoTrabalho = new ContatoComboBox();
    /**
     * Filled only by gerar after each successful save and never emptied, so gerar never saves a
     * SubOS it has already recorded here. Membership uses the SubOS's equals.
     */
    private final List<SubdivisaoOSProdSobEnc> subdivisoesGeradas = new ArrayList<>();

    /**
     * Both combo lists are loaded once here; if either query throws, no dialog is built and
     * showDialog reports the error instead.
     */
    public EventoOsProdSobEncPanel() throws ExceptionService {
        setTitle("Gerar Eventos Múltiplos");
        tblSubdivisoes.setModel(new SubdivisoesTableModel(null));
        tblSubdivisoes.setColumnModel(new SubdivisoesColumnModel());
        tblSubdivisoes.setReadWrite();
        cmbTipoEvento.setModel(new DefaultComboBoxModel(((Collection) Service.simpleFindAll(DAOFactory.getInstance().getTipoEventoDAO(), "descricao")).toArray()));
        cmbTurnoTrabalho.setModel(new DefaultComboBoxModel(((Collection) Service.simpleFindAll(DAOFactory.getInstance().getDAOTurnoDeTrabalho(), "descricao")).toArray()));
        // Both default to now, so unless one is changed, calcularDifHoras in novoEvento gets two
        // nearly equal instants.
        txtDataAbertura.setCurrentDate(new Date());
        txtDataFechamento.setCurrentDate(new Date());

        ContatoButton btnFiltrar = new ContatoButton();
        btnFiltrar.setText("Filtrar");
        btnFiltrar.addActionListener(e -> filtrar());
        ContatoButton btnRemover = new ContatoButton();
        btnRemover.setText("Remover");
        // A removed row is no longer generated, but a later filter can add it back, since filtrar
        // only skips SubOS still in the table.
        btnRemover.addActionListener(e -> tblSubdivisoes.deleteSelectedRowsFromStandardTableModel(true));
        ContatoButton btnGerar = new ContatoButton();
        btnGerar.setText("Gerar Eventos");
        btnGerar.addActionListener(e -> gerar());
        ContatoButton btnCancelar = new ContatoButton();
        btnCancelar.setText("Cancelar");
        // Closing does not undo events that an interrupted gerar already saved.
        btnCancelar.addActionListener(e -> dispose());

        ContatoPanel pnlFiltro = new ContatoPanel();
        pnlFiltro.add(new ContatoLabel("Prev. Fechamento OS de"));
        pnlFiltro.add(txtDataInicial);
        pnlFiltro.add(new ContatoLabel("até"));
        pnlFiltro.add(txtDataFinal);
        pnlFiltro.add(btnFiltrar);
        pnlFiltro.add(btnRemover);

        ContatoPanel pnlEvento = new ContatoPanel();
        // The eight components fill the grid row by row: type and shift on the first row, opening
        // and closing dates on the second.
        pnlEvento.setLayout(new GridLayout(2, 4));
        pnlEvento.add(new ContatoLabel("Tipo de Evento"));
        pnlEvento.add(cmbTipoEvento);
        pnlEvento.add(new ContatoLabel("Turno de Trabalho"));
        pnlEvento.add(cmbTurnoTrabalho);
        pnlEvento.add(new ContatoLabel("Data Abertura"));
        pnlEvento.add(txtDataAbertura);
        pnlEvento.add(new ContatoLabel("Data Fechamento"));
        pnlEvento.add(txtDataFechamento);

        ContatoPanel pnlSul = new ContatoPanel();
        pnlSul.setLayout(new BorderLayout());
        pnlSul.add(pnlEvento, BorderLayout.CENTER);
        ContatoPanel pnlBotoes = new ContatoPanel();
        pnlBotoes.add(btnGerar);
        pnlBotoes.add(btnCancelar);
        pnlSul.add(pnlBotoes, BorderLayout.SOUTH);

        // The table sits in the centre, so it takes the space left between the filter bar and the
        // event settings when the dialog is resized.
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(pnlFiltro, BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(tblSubdivisoes), BorderLayout.CENTER);
        getContentPane().add(pnlSul, BorderLayout.SOUTH);
    }

    /**
     * Because the dialog is modal, setVisible blocks until the dialog is hidden or disposed.
     */
    public static void showDialog() {
        try {
            EventoOsProdSobEncPanel dialog = new EventoOsProdSobEncPanel();
            dialog.setSize(810, 600);
            dialog.setLocationRelativeTo(null);
            dialog.setModal(true);
            dialog.setVisible(true);
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar os Tipos de Evento e Turnos de Trabalho." + ex.getMessage());
        }
    }

    private void filtrar() {
        Date dataInicial = txtDataInicial.getCurrentDate();
        Date dataFinal = txtDataFinal.getCurrentDate();
        if (dataInicial == null || dataFinal == null) {
            DialogsHelper.showError("Informe a Data Inicial e a Data Final!");
            return;
        }
        List<SubdivisaoOSProdSobEnc> subdivisoes = Context.get(ServiceSubdivisaoOSProdSobEncImpl.class).findSubdivisoesAbertas(dataInicial, dataFinal);
        List atuais = tblSubdivisoes.getObjects();
        for (SubdivisaoOSProdSobEnc s : subdivisoes) {
            // contains relies on the SubOS's equals, so filtering overlapping ranges twice does
            // not list a SubOS twice.
            if (!atuais.contains(s)) {
                tblSubdivisoes.addRow(s);
            }
        }
        // The message depends on the query result, not on what was added: a query that returns
        // only SubOS already listed adds nothing and shows no message.
        if (subdivisoes.isEmpty()) {
            DialogsHelper.showError("Nenhuma OS encontrada!");
        }
    }

    private void gerar() {
        List<SubdivisaoOSProdSobEnc> subdivisoes = tblSubdivisoes.getObjects();
        TipoEvento tipo = (TipoEvento) cmbTipoEvento.getSelectedItem();
        TurnoDeTrabalho turno = (TurnoDeTrabalho) cmbTurnoTrabalho.getSelectedItem();
        Date abertura = txtDataAbertura.getCurrentDate();
        Date fechamento = txtDataFechamento.getCurrentDate();
        // All five inputs are checked before any save, so an empty table or a missing date saves
        // nothing.
        if (subdivisoes.isEmpty() || tipo == null || turno == null || abertura == null || fechamento == null) {
            DialogsHelper.showError("Informe as OS, o Tipo de Evento, o Turno e as datas de abertura e fechamento!");
            return;
        }
        try {
            ServiceEventoOsProdSobEncImpl service = Context.get(ServiceEventoOsProdSobEncImpl.class);
            // Saves run one at a time. If one throws, the loop stops and the dialog stays open,
            // while earlier rows are already recorded in subdivisoesGeradas, so pressing again
            // resumes at the failed row.
            for (SubdivisaoOSProdSobEnc sub : subdivisoes) {
                if (subdivisoesGeradas.contains(sub)) {
                    continue;
                }
                service.saveOrUpdate(novoEvento(sub, tipo, turno, abertura, fechamento));
                subdivisoesGeradas.add(sub);
            }
            // The count is the table size, including rows skipped as already generated. With 5
            // rows of which 3 were saved before a failure, the retry saves 2 and reports 5.
            DialogsHelper.showInfo(subdivisoes.size() + " evento(s) gerado(s).");
            // Disposal ends the dialog, so subdivisoesGeradas only matters for retries within one
            // showing.
            dispose();
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao gerar os eventos: " + ex.getMessage());
        }
    }

    /**
     * The event is filled only from the SubOS and the shared inputs, plus the logged-in company
     * and the current time as registration date. It starts with an empty item list and is not
     * saved here.
     */
    private EventoOsProdSobEnc novoEvento(SubdivisaoOSProdSobEnc sub, TipoEvento tipo, TurnoDeTrabalho turno, Date abertura, Date fechamento) {
        EventoOsProdSobEnc vo = new EventoOsProdSobEnc();
        vo.setEmpresa(StaticObjects.getLogedEmpresa());
        vo.setDataCadastro(new Date());
        vo.setDataAbertura(abertura);
        vo.setDataFechamento(fechamento);
        vo.setTipoEvento(tipo);
        vo.setTurnoDeTrabalho(turno);
        vo.setSubdivisaoOSProdSobEnc(sub);
        vo.setFaseProdutiva(sub.getFaseProdutiva());
        // Event hours are derived from the opening and closing dates rather than typed.
        vo.setHoraEvento(ToolDate.calcularDifHoras(abertura, fechamento));
        vo.setItemEventoOsProdSobEnc(new ArrayList<>());
        // Same layout as the event screen: "1" + OS code (8 digits) + SubOS number (3 digits).
        String codigo = "1" + ToolString.completaZeros(sub.getOrdemServicoProdSobEnc().getCodigo().toString(), 8, true)
                + ToolString.completaZeros(sub.getNrOrdem().toString(), 3, true);
        // A code built to the layout has exactly 1 + 8 + 3 = 12 characters and is kept; any longer
        // result is replaced by an empty barcode.
        vo.setCodigoBarras(codigo.length() > 12 ? "" : codigo);
        return vo;
    }

    private static class SubdivisoesTableModel extends StandardTableModel {

        SubdivisoesTableModel(List objects) {
            super(objects);
        }

        @Override
        public int getColumnCount() {
            return 4;
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // No cell is editable; rows change only through filtrar and Remover.
            return false;
        }

        @Override
        public Class getColumnClass(int columnIndex) {
            switch (columnIndex) {
                case 0:
                    return Long.class;
                case 1:
                    return Short.class;
                default:
                    return String.class;
            }
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            SubdivisaoOSProdSobEnc s = (SubdivisaoOSProdSobEnc) getObject(rowIndex);
            switch (columnIndex) {
                case 0:
                    return s.getOrdemServicoProdSobEnc().getCodigo();
                case 1:
                    return s.getNrOrdem();
                case 2:
                    return s.getDescricao();
                // The default branch serves column 3, showing the phase's toString, or an empty
                // cell when the SubOS has none.
                default:
                    return s.getFaseProdutiva() != null ? s.getFaseProdutiva().toString() : null;
            }
        }
    }

    private static class SubdivisoesColumnModel extends StandardColumnModel {

        SubdivisoesColumnModel() {
            addColumn(criaColuna(0, 10, true, "Cód. OS"));
            addColumn(criaColuna(1, 10, true, "SubOS"));
            addColumn(criaColuna(2, 40, true, "Descrição"));
            addColumn(criaColuna(3, 20, true, "Fase Produtiva"));
        }
    }
}
