/*
 * showDialog builds the modal dialog, blocks in setVisible until it is disposed, then returns the
 * liberacoes field. pesquisar runs an HQL query for the chosen period and fills notas and the
 * table in the same order, so a model row index is also an index into notas. confirmar turns each
 * selected row back into its invoice and calls criarLiberacao. criarLiberacao reuses or creates
 * the invoice's LiberacaoNFTerceiros and builds a release of the kind fixed at construction; stock
 * and quality releases get per-grade items from quantidadesPorGrade.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.conferencianfterceiros.adicionarnotalibercao;

import com.touchcomp.basementor.constants.ConstantsLiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.ConferenciaNFTerceiros;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.InfAdicionalItemConfNFTerc;
import com.touchcomp.basementor.model.vo.ItemConfNFTerceiros;
import com.touchcomp.basementor.model.vo.ItemLiberacaoNFTerceirosQualidade;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceiros;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosFinanceiro;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosFiscal;
import com.touchcomp.basementor.model.vo.LiberacaoNFTerceirosQualidade;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementortools.tools.date.ToolDate;

import contato.swing.ContatoDateTextField;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.service.StaticObjects;

import mentorcore.database.mentor.CoreBdUtil;

/**
 * Dialog that lists the third-party invoices of the logged company entered in a period that have
 * no release of the given kind (ConstantsLiberacaoNFTerceiros: stock, fiscal, financial, quality)
 * and makes a new, unsaved release of that kind for each invoice chosen.
 */
public class AddNotaTerceirosLiberacaoFrame extends JDialog {

    /**
     * tipoLiberacao is used as an index here, and its entry is spliced into the query as a
     * property of the release record. The kind must therefore be 0 to 3, and each position must
     * name the same kind that criarLiberacao picks; any other value throws
     * ArrayIndexOutOfBoundsException when searching.
     */
    private static final String[] LIBERACOES = {"liberacaoEstoque", "liberacaoFiscal", "liberacaoFinanceira", "liberacaoQualidade"};

    /**
     * Fixed for the dialog's life; it picks both the query's property and the type of release
     * built.
     */
    private final Short tipoLiberacao;
    private final ContatoDateTextField txtDataInicial = new ContatoDateTextField();
    private final ContatoDateTextField txtDataFinal = new ContatoDateTextField();
    /**
     * Anonymous subclass so that no cell can be edited; rows can only be selected.
     */
    private final DefaultTableModel model = new DefaultTableModel(new Object[]{"Id.", "Número", "Série", "Data Entrada", "Fornecedor"}, 0) {
        @Override
        public boolean isCellEditable(int row, int column) {
            return false;
        }
    };
    private final JTable table = new JTable(model);
    /**
     * Kept aligned with the model's rows: row i shows notas.get(i).
     */
    private List<NotaFiscalTerceiros> notas = new ArrayList<>();
    /**
     * Stays null until confirmar succeeds, so cancelling, closing the window or only searching
     * makes showDialog return null.
     */
    private List liberacoes;

    private AddNotaTerceirosLiberacaoFrame(Short tipoLiberacao) {
        this.tipoLiberacao = tipoLiberacao;
        // Modal, so setVisible in showDialog does not return until the dialog is disposed.
        setModal(true);
        setTitle("Adicionar notas à liberação");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JPanel filtros = new JPanel(new FlowLayout(FlowLayout.LEFT));
        filtros.add(new JLabel("Data Entrada"));
        filtros.add(txtDataInicial);
        filtros.add(new JLabel("a"));
        filtros.add(txtDataFinal);
        JButton pesquisar = new JButton("Pesquisar");
        pesquisar.addActionListener(e -> pesquisar());
        filtros.add(pesquisar);
        getContentPane().add(filtros, BorderLayout.NORTH);
        table.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
        getContentPane().add(new JScrollPane(table), BorderLayout.CENTER);
        JPanel botoes = new JPanel(new FlowLayout());
        JButton confirmar = new JButton("Confirmar");
        confirmar.addActionListener(e -> confirmar());
        JButton cancelar = new JButton("Cancelar");
        cancelar.addActionListener(e -> dispose());
        botoes.add(confirmar);
        botoes.add(cancelar);
        getContentPane().add(botoes, BorderLayout.SOUTH);
        // The default period runs from one month before today to today.
        txtDataInicial.setCurrentDate(ToolDate.addMonthToDate(new Date(), -1));
        txtDataFinal.setCurrentDate(new Date());
        setSize(new Dimension(750, 400));
        setLocationRelativeTo(null);
    }

    private void pesquisar() {
        // The between clause needs both dates; if either is empty the search stops here and the
        // previous results stay in place.
        if (txtDataInicial.getCurrentDate() == null || txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showError("Informe o período de entrada das notas.");
            return;
        }
        // The left join keeps invoices with no release record at all, because the release property
        // is then null too. Invoices whose record already has this kind are left out. Results are
        // ordered by entry date, then by identifier.
        notas = CoreBdUtil.getInstance().getSession().createQuery("select n from NotaFiscalTerceiros n"
                + " left join n.liberacaoNFTerceiros l where n.empresa = :empresa and n.dataEntrada between :inicio and :fim"
                + " and l." + LIBERACOES[tipoLiberacao] + " is null order by n.dataEntrada, n.identificador", NotaFiscalTerceiros.class)
                .setParameter("empresa", StaticObjects.getLogedEmpresa())
                .setParameter("inicio", ToolDate.dataPrimHora(txtDataInicial.getCurrentDate()))
                .setParameter("fim", ToolDate.dataUltHora(txtDataFinal.getCurrentDate()))
                .list();
        // Old rows are removed before the refill so the rows match the new notas list.
        model.setRowCount(0);
        for (NotaFiscalTerceiros n : notas) {
            model.addRow(new Object[]{n.getIdentificador(), n.getNumeroNota(), n.getSerie(), n.getDataEntrada(),
                n.getUnidadeFatFornecedor() != null ? n.getUnidadeFatFornecedor().getPessoa() : null});
        }
    }

    private void confirmar() {
        // With nothing selected, an error is shown and the dialog stays open.
        if (table.getSelectedRows().length == 0) {
            DialogsHelper.showError("Selecione ao menos uma nota.");
            return;
        }
        // Rebuilt on each confirmation, with one release per selected row in ascending row order.
        liberacoes = new ArrayList();
        for (int row : table.getSelectedRows()) {
            // convertRowIndexToModel maps the view row back to the model row, which indexes notas.
            liberacoes.add(criarLiberacao(notas.get(table.convertRowIndexToModel(row))));
        }
        dispose();
    }

    // The note and its release record, as read, are left unchanged until Salvar links them (the
    // screen's load writes what it holds).
    private Object criarLiberacao(NotaFiscalTerceiros nota) {
        // An invoice that already has a release record reuses it; otherwise a new record is linked
        // to the invoice, and every kind built below points to that record.
        LiberacaoNFTerceiros lib = nota.getLiberacaoNFTerceiros();
        if (lib == null) {
            lib = new LiberacaoNFTerceiros();
            lib.setNotaTerceiros(nota);
        }
        // Every branch stamps the current date, the logged company and user, and STATUS_TRAVADO;
        // only the stock and quality branches build items.
        if (tipoLiberacao.equals(ConstantsLiberacaoNFTerceiros.LIBERACAO_ESTOQUE)) {
            ConferenciaNFTerceiros vo = new ConferenciaNFTerceiros();
            vo.setDataCadastro(new Date());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
            vo.setUsuario(StaticObjects.getUsuario());
            // conferida and liberarConferencia start at 0, and each item below starts with 0.0
            // conferred against its summed quantity to confer.
            vo.setConferida((short) 0);
            vo.setLiberarConferencia((short) 0);
            vo.setStatus(ConstantsLiberacaoNFTerceiros.STATUS_TRAVADO);
            vo.setLiberacaoNota(lib);
            List<ItemConfNFTerceiros> itens = new ArrayList<>();
            // One item per grade and colour, in the order quantidadesPorGrade first met them.
            for (Map.Entry<GradeCor, Double> e : quantidadesPorGrade(nota).entrySet()) {
                ItemConfNFTerceiros item = new ItemConfNFTerceiros();
                item.setGradeCor(e.getKey());
                item.setQuantidadeAConferir(e.getValue());
                item.setQuantidadeConferida(0.0);
                item.setInfManualmente((short) 0);
                item.setConferenciaNFTerceiros(vo);
                itens.add(item);
            }
            vo.setItemConfNFTerceiros(itens);
            return vo;
        } else if (tipoLiberacao.equals(ConstantsLiberacaoNFTerceiros.LIBERACAO_QUALIDADE)) {
            LiberacaoNFTerceirosQualidade vo = new LiberacaoNFTerceirosQualidade();
            vo.setDataCadastro(new Date());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
            vo.setUsuario(StaticObjects.getUsuario());
            vo.setConferida((short) 0);
            vo.setStatus(ConstantsLiberacaoNFTerceiros.STATUS_TRAVADO);
            vo.setLiberacaoNota(lib);
            List<ItemLiberacaoNFTerceirosQualidade> itens = new ArrayList<>();
            for (Map.Entry<GradeCor, Double> e : quantidadesPorGrade(nota).entrySet()) {
                ItemLiberacaoNFTerceirosQualidade item = new ItemLiberacaoNFTerceirosQualidade();
                item.setGradeCor(e.getKey());
                item.setQuantidade(e.getValue());
                item.setLiberacaoQualidade(vo);
                // Each quality item gets its own additional-information record, linked back to the
                // item.
                InfAdicionalItemConfNFTerc inf = new InfAdicionalItemConfNFTerc();
                inf.setItemLiberacaoQualidade(item);
                item.setInfAdicionalItemConfNFTerc(inf);
                itens.add(item);
            }
            vo.setItensLiberacao(itens);
            return vo;
        } else if (tipoLiberacao.equals(ConstantsLiberacaoNFTerceiros.LIBERACAO_FISCAL)) {
            LiberacaoNFTerceirosFiscal vo = new LiberacaoNFTerceirosFiscal();
            vo.setDataCadastro(new Date());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
            vo.setUsuario(StaticObjects.getUsuario());
            vo.setStatus(ConstantsLiberacaoNFTerceiros.STATUS_TRAVADO);
            vo.setLiberacaoNota(lib);
            return vo;
        } else {
            LiberacaoNFTerceirosFinanceiro vo = new LiberacaoNFTerceirosFinanceiro();
            vo.setDataCadastro(new Date());
            vo.setEmpresa(StaticObjects.getLogedEmpresa());
            vo.setUsuario(StaticObjects.getUsuario());
            vo.setStatus(ConstantsLiberacaoNFTerceiros.STATUS_TRAVADO);
            vo.setLiberacaoNota(lib);
            return vo;
        }
    }

    // the invoice's quantities by grade, each converted by its item's factor
    private static Map<GradeCor, Double> quantidadesPorGrade(NotaFiscalTerceiros nota) {
        // The LinkedHashMap keeps grades in the order first met, and merge adds up the quantities
        // of a grade that appears in several items. Example: item A with factor 2 and 3 units of
        // grade G gives 6; item B has no factor, so it uses 1.0 and adds 4, and G maps to 10.
        Map<GradeCor, Double> ret = new LinkedHashMap<>();
        for (ItemNotaTerceiros item : nota.getItemNotaTerceiros()) {
            double fator = item.getFatorConversao() != null ? item.getFatorConversao() : 1.0;
            for (GradeItemNotaTerceiros g : item.getGrade()) {
                ret.merge(g.getGradeCor(), g.getQuantidade() * fator, Double::sum);
            }
        }
        return ret;
    }

    /**
     * The new releases made for the invoices chosen (ConferenciaNFTerceiros,
     * LiberacaoNFTerceirosFiscal, LiberacaoNFTerceirosFinanceiro or LiberacaoNFTerceirosQualidade,
     * as the kind), or null when the dialog is cancelled.
     */
    public static List showDialog(Short tipoLiberacao) {
        AddNotaTerceirosLiberacaoFrame dialog = new AddNotaTerceirosLiberacaoFrame(tipoLiberacao);
        // Blocks here until the dialog is disposed, so liberacoes is read only after the user's
        // choice.
        dialog.setVisible(true);
        return dialog.liberacoes;
    }
}
