package mentor.gui.frame.financeiro.baixatitulo;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.constants.enums.titulo.EnumConstTituloPagRecRel;
import com.touchcomp.basementor.model.vo.BaixaTitulo;
import com.touchcomp.basementor.model.vo.BaixaTituloAntecipado;
import com.touchcomp.basementor.model.vo.ChequeTerceiros;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.Grupo;
import com.touchcomp.basementor.model.vo.GrupoDeBaixa;
import com.touchcomp.basementor.model.vo.GrupoDeBaixaFormas;
import com.touchcomp.basementor.model.vo.ItemBorderoCobranca;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorservice.service.impl.baixatitulo.SCompBaixaTituloLancamentoGerenciais;
import com.touchcomp.basementorservice.service.impl.baixatitulo.ServiceGrupoBaixaTituloImpl;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoList;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import mentor.gui.controller.MenuDispatcher;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Delete;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.financeiro.baixatitulo.atualizarcontasbaixa.AtualizarContasBaixasFrame;
import mentor.gui.frame.financeiro.baixatitulo.selectors.PessoaSelectorFrame;
import mentor.gui.frame.framework.main.MainFrame;
import mentor.gui.frame.framework.main.simultaneostasks.MentorRunnable;
import mentor.service.Service;
import mentor.service.StaticObjects;
import mentorcore.exceptions.ExceptionService;

public class BaixaTituloFrame extends BasePanel implements AfterShow, Edit, Delete, New, OptionMenuClass, ActionListener,
        FocusListener, PessoaSelectorFrame.ClienteSelectorListener {

    //variaveis das regras do modulo

    private PessoaSelectorFrame clienteSelector;
    private Pessoa cliente;
    private boolean tipoBaixaCompensacao;
    private List<ChequeTerceiros> listChequeRemover = new ArrayList<>();


    private Short verificarAntecipado = EnumConstantsMentorSimNao.NAO.getValue();

    //servicos
    private SCompBaixaTituloLancamentoGerenciais sCompBaixaTituloLancamentoGerenciais = getBean(SCompBaixaTituloLancamentoGerenciais.class);
    private ContatoButton btnRemoverTituloFormaPagamento;
    private ContatoCheckBox chkVerificarAntecipado;
    private ContatoComboBox cmbFormaPagamento;
    private ContatoList listFormasPagamento;
    private ContatoRadioButton rdbPagamento;
    private ContatoRadioButton rdbRecebimento;
    private ContatoTable tblTitulos;
    private ContatoTable tblValFormasPag;
    private ContatoDateTextField txtDataLiquidacao;
    private ContatoTextField txtDescricaoCliente;
    private ContatoTextArea txtObsBaixa;

    /**
     * Returns how much a payment group actually covers, given vrBaixa, the sum of the group's
     * BaixaTitulo total operations. Codes 0-3 and 8-10 take vrBaixa as is; the rest total their
     * own documents.
     */
    private double getValorRecebido(GrupoDeBaixaFormas gbf, double vrBaixa) {
        Double tot = 0d;
        switch (gbf.getFormaPagamento()) {

            case 0:
                tot = tot + vrBaixa;
                break;
            case 1:
                tot = tot + vrBaixa;
                break;
            case 2:
                tot = tot + vrBaixa;
                break;
            case 3:
                tot = tot + vrBaixa;
                break;
            // Third-party cheques count for their face value, both the paid and the received
            // lists; a null list adds nothing. Two cheques of 100 and 50 give 150 no matter what
            // vrBaixa is.
            case 4:
                if (gbf.getChequeTerceirosPag() != null) {
                    for (ChequeTerceiros ch : gbf.getChequeTerceirosPag()) {
                        tot = tot + ch.getValor();
                    }
                }
                if (gbf.getChequeTerceirosRec() != null) {
                    for (ChequeTerceiros ch : gbf.getChequeTerceirosRec()) {
                        tot = tot + ch.getValor();
                    }
                }
                break;
            // The bordero counts the full value of each title it holds. A null bordero gives 0,
            // but an item with no title would throw.
            case 5:
                if (gbf.getBorderoTitulos() != null) {
                    for (ItemBorderoCobranca item : gbf.getBorderoTitulos().getItemBorderoCobranca()) {
                        tot = tot + item.getTitulo().getValor();
                    }
                }
                break;
            case 8:
                tot = tot + vrBaixa;
                break;
            case 9:
                tot = tot + vrBaixa;
                break;
            case 10:
                tot = tot + vrBaixa;
                break;
            // Codes 6, 7, 11 and any unknown code fall here and sum the advance write-offs. The
            // list is used without a null check, so a group of these kinds needs a non-null list.
            default:
                for (BaixaTituloAntecipado ba : gbf.getBaixaTitulosAntecipados()) {
                    tot = tot + ba.getValor();
                }
                break;
        }
        return tot;
    }

    /**
     * The observation goes to the first element of the selected row, which holds its BaixaTitulo.
     * With no selection nothing changes.
     */
    private void setObsBaixa() {
        Object[] sel = (Object[]) tblTitulos.getSelectedObject();
        if (sel == null) {
            return;
        }
        BaixaTitulo b = (BaixaTitulo) sel[0];
        b.setObservacao(txtObsBaixa.getText());
    }

    /**
     * A compensation write-off locks the date, the payable/receivable choice, the payment form and
     * the removal of forms.
     */
    void iniciarBloquearCamposBaixaCompensacao() {
        tipoBaixaCompensacao = true;
        txtDataLiquidacao.setEnabled(false);
        habilitarPagRec(false);
        cmbFormaPagamento.setEnabled(false);
        btnRemoverTituloFormaPagamento.setEnabled(false);
    }

    /**
     * Compares the operation totals of this group with those of the first forms group of its
     * compensation group, both rounded to 2 places. Any nonzero difference blocks it, so 100.00
     * against 100.004 passes and 100.00 against 100.01 does not. It needs a compensation group
     * with at least one forms group.
     */
    private boolean validarGrFormaCompensacao(GrupoDeBaixaFormas gf) {

        double totOPCompensacao = gf.getGrupoBaixaCompensacao().getGrupoDeBaixaFormas().get(0).getBaixaTitulo().stream().mapToDouble(i -> i.getTotalOperacao()).sum();
        double totOp = gf.getBaixaTitulo().stream().mapToDouble(i -> i.getTotalOperacao()).sum();
        totOp = ToolFormatter.arrredondarNumero(totOp, 2);
        totOPCompensacao = ToolFormatter.arrredondarNumero(totOPCompensacao, 2);
        double dif = Math.abs(ToolFormatter.arrredondarNumero(totOp - totOPCompensacao, 2));
        if (dif > 0) {
            DialogsHelper.showInfo("O valor total da operaÃ§Ã£o das baixas de compensaÃ§Ã£o nÃ£o conferem, DifrenÃ§a: " + dif);
            return false;
        }

        return true;
    }

    /**
     * Works only in insert or edit state, state 0 being rejected. The edited list from the dialog
     * replaces the table rows, and the totals are recomputed after it. A null or empty return
     * leaves the table as it was.
     */
    private void informarMultiplosValores() {
        //verifica se o estado atual permite este tipo de operacao
        if (this.getCurrentState() == 0) {
            DialogsHelper.showError("O estado atual da tela nÃ£o permite esse tipo de operaÃ§Ã£o. A tela deve estar em estado de inserÃ§Ã£o ou ediÃ§Ã£o!");
            return;
        }

        List<Object[]> lista = tblTitulos.getObjects();

        if (lista == null || lista.isEmpty()) {
            DialogsHelper.showError("Primeiro, selecione as baixas que serÃ£o alteradas!");
            return;
        }

        List<BaixaTitulo> baixas = new ArrayList<>();
        for (Object[] o : lista) {
            BaixaTitulo bt = (BaixaTitulo) o[0];
            baixas.add(bt);
        }

        baixas = ContasBaixaListPanel.showContasBaixas(baixas,
                this.getCurrentState());

        if (baixas != null && !baixas.isEmpty()) {

            // The totals and the per-form table read from the table rows and forms, so they must
            // be recomputed after the rows are replaced.
            tblTitulos.addRows(convertBaixas(baixas), false);
            calcularTotalizadores();
            recalcularTotalFormaPagamento();
        }
    }

    /**
     * For code 1, and for code 0 if it has one, every title's collection account must match the
     * group's value account. Any other code, or a group with no account, passes. One mismatched
     * title makes it false.
     */
    private boolean containsCartDifContaValor(GrupoDeBaixaFormas gbf) {
        ContaValores conta = null;
        if (gbf.getFormaPagamento().shortValue() == 1) {
            conta = gbf.getContaValor();
        }
        if (gbf.getFormaPagamento().shortValue() == 0) {
            conta = gbf.getContaValor();
        }
        if (conta == null) {
            return true;
        }
        for (BaixaTitulo b : gbf.getBaixaTitulo()) {
            if (!b.getTitulo().getCarteiraCobranca().getContaValor().equals(conta)) {
                return false;
            }
        }
        return true;
    }

    /**
     * A title of the logged company is always visible. For another company, visibility depends on
     * the financial option for its side: pagRec 0 uses the other-companies flag, pagRec 1 the
     * receivables one. Any other pagRec value is visible.
     */
    private boolean permiteVisualizarTitEmpresa(Titulo titulo) {
        if (isEquals(StaticObjects.getLogedEmpresa(), titulo.getEmpresa())) {
            return true;
        }
        if (isEquals(titulo.getPagRec(), (short) 0)
                && !isEquals(StaticObjects.getOpcaoFinanceira().getVisualizarTitulosOutrasEmpresas(), EnumConstantsMentorSimNao.SIM.getValue())) {
            return false;
        }
        if (isEquals(titulo.getPagRec(), (short) 1)
                && !isEquals(StaticObjects.getOpcaoFinanceira().getVisualizarTitulosOutrasEmpRec(), EnumConstantsMentorSimNao.SIM.getValue())) {
            return false;
        }
        return true;
    }

    /**
     * Needs edit permission on the selected menu node. Every loaded group gets its entries
     * rebuilt, and all are saved in one call. If it fails, the list keeps the objects already
     * changed in memory but not saved.
     */
    @SuppressWarnings("unchecked")
    private void regerarMovimentosFinanceiros() {
        if (isEquals(MenuDispatcher.getSelectedNodoGrupo().getEditar(), EnumConstantsMentorSimNao.SIM.getValue())) {
            List<GrupoDeBaixa> baixas = new ArrayList<GrupoDeBaixa>();
            for (Object object : this.getList()) {
                GrupoDeBaixa vo = (GrupoDeBaixa) object;
                setarLancamentosGerenciaisAndMovimentosBancarios(vo);
                baixas.add(vo);
            }

            try {
                // The saved instances replace the list, so the screen shows persisted state.
                this.setList((List) Service.saveOrUpdateCollection(baixas));
                this.first();
                DialogsHelper.showInfo("Baixas atualizadas com sucesso!");
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError("Erro ao recalcular os movimentos financeiros das baixas!");
            }
        } else {
            DialogsHelper.showError("VocÃª nÃ£o tem previlegios para realizar esta operaÃ§Ã£o!");
        }
    }

    /**
     * Same flow as regerarMovimentosFinanceiros, but it rebuilds only the management entries.
     */
    @SuppressWarnings("unchecked")
    private void regerarLancamentosGerencias() {
        if (isEquals(MenuDispatcher.getSelectedNodoGrupo().getEditar(), EnumConstantsMentorSimNao.SIM.getValue())) {
            List<GrupoDeBaixa> baixas = new ArrayList<GrupoDeBaixa>();
            for (Object object : this.getList()) {
                GrupoDeBaixa vo = (GrupoDeBaixa) object;
                sCompBaixaTituloLancamentoGerenciais.gerarLancamentosGerenciais(vo);
                baixas.add(vo);
            }

            try {
                this.setList((List) Service.saveOrUpdateCollection(baixas));
                this.first();
                DialogsHelper.showInfo("Baixas atualizadas com sucesso!");
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage());
                DialogsHelper.showError("Erro ao recalcular os lanÃ§amentos gerenciais das baixas!");
            }
        } else {
            DialogsHelper.showError("VocÃª nÃ£o tem previlegios para realizar esta operaÃ§Ã£o!");
        }
    }

    /**
     * The table is repainted so its rendering reflects the new flag.
     */
    private void verificarAntecipado() {
        if (chkVerificarAntecipado.isSelected()) {
            verificarAntecipado = EnumConstantsMentorSimNao.SIM.getValue();
        } else {
            verificarAntecipado = EnumConstantsMentorSimNao.NAO.getValue();
        }
        tblTitulos.repaint();
    }

    //Classe de renderizacao das formas de pagamento
    class MyCellRenderer extends JLabel implements ListCellRenderer {

        public MyCellRenderer() {
            setOpaque(false);
            setToolTipText("Forma de Pagamento");
        }

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            setText(getLabelFormaPagamento(value));
            return this;
        }
    }

    /**
     * Maps each payment form code to its display label. Null or unknown codes give an empty
     * string. Code 1 and code 5 add the account or bordero when present.
     */
    private String getLabelFormaPagamento(Object value) {
        GrupoDeBaixaFormas gbf = (GrupoDeBaixaFormas) value;
        if (gbf == null) {
            return "";
        }
        switch (gbf.getFormaPagamento()) {
            case 0:
                return "Cheque";
            case 1:
                return (gbf.getContaValor() != null ? "Conta Valor " + gbf.getContaValor() : "Conta Valor ");

            case 2:
                return "DevoluÃ§Ã£o";

            case 3:
                return "Falta de Pagamento";

            case 4:
                return "Cheque Terceiros";

            case 5:
                return (gbf.getBorderoTitulos() != null ? "BorderÃ´ CobranÃ§a " + gbf.getBorderoTitulos() : "BorderÃ´ CobranÃ§a ");

            case 6:
                return "Antecipado";

            case 7:
                return "T\u00c3\u00adtulo Antecipado";
            case 8:
                return "RenegociaÃ§Ã£o";
            case 9:
                return "CartÃ£o de DÃ©bito";
            case 10:
                return "CartÃ£o de CrÃ©dito";
            case 11:
                return "Compensa\u00c3\u00a7\u00c3\u00a3o T\u00c3\u00adtulos";
            default:
                return "";
        }
    }

    /**
     * 0 is payable and 1 is receivable. Receivable is the default unless payment is selected.
     */
    private Short getPagRec() {
        if (rdbPagamento.isSelected()) {
            return (short) 0;
        } else {
            return (short) 1;
        }
    }

    /**
     * The user group's title type decides which side is allowed. When neither side is fixed, both
     * are enabled and receivable is preselected.
     */
    private void liberarTipoTituloPagRec() {
        Grupo vo = StaticObjects.getGrupoUsuario();
        EnumConstTituloPagRecRel tipoTitulo = EnumConstTituloPagRecRel.get(vo.getGrupoUsuarioConfiguracoes().getTipoTitulo());

        if (tipoTitulo.isRecebimento()) {
            rdbPagamento.setEnabled(false);
            rdbRecebimento.setSelected(true);
        } else if (tipoTitulo.isPagamento()) {
            rdbRecebimento.setEnabled(false);
            rdbPagamento.setSelected(true);
        } else {
            habilitarPagRec(true);
            rdbRecebimento.setSelected(true);
        }
    }

    /**
     * Builds one summary row per payment form: label, number of titles, covered value and the
     * total of operations. With no forms the table is left as it was.
     */
    private void recalcularTotalFormaPagamento() {

        List<HashMap> list = new ArrayList<HashMap>();

        if (listFormasPagamento.getObjects() == null || listFormasPagamento.getObjects().isEmpty()) {
            return;
        } else {
            for (Object o : listFormasPagamento.getObjects()) {
                HashMap h = new HashMap<>();
                Double valorTotal = 0d;
                GrupoDeBaixaFormas gbf = (GrupoDeBaixaFormas) o;
                h.put("formaPagamento", getLabelFormaPagamento(gbf));
                h.put("quantidadeTitulos", gbf.getBaixaTitulo().size());
                for (BaixaTitulo baixa : gbf.getBaixaTitulo()) {
                    valorTotal = valorTotal + baixa.getTotalOperacao();
                }
                h.put("valorRecebido", getValorRecebido(gbf, valorTotal));
                h.put("valorTotal", valorTotal);
                list.add(h);
            }

            tblValFormasPag.addRows(list, false);
        }
    }

    /**
     * The address is shown first, then titles are searched for the chosen person.
     */
    @Override
    public void clienteSelecionado(Pessoa c) {
        setCliente(c);
        clienteToScreen();
        pesquisarTitulos();
    }

    /**
     * @return the cliente
     */
    public Pessoa getCliente() {
        return cliente;
    }

    /**
     * @param cliente the cliente to set
     */
    public void setCliente(Pessoa cliente) {
        this.cliente = cliente;
    }

    /**
     * Assumes the person has an address and that a city has a state. Each missing part is left
     * out. A null person clears the field.
     */
    private void clienteToScreen() {
        if (getCliente() != null) {
            StringBuilder sb = new StringBuilder();
            sb.append(getCliente().getNome());
            sb.append(" - ");
            Endereco e = cliente.getEndereco();
            if (e.getLogradouro() != null) {
                sb.append(e.getLogradouro());
            }
            if (e.getNumero() != null) {
                sb.append(", ");
                sb.append(e.getNumero());
            }
            if (e.getCidade() != null) {
                sb.append(", ");
                sb.append(e.getCidade());
                sb.append(" - ");
                sb.append(e.getCidade().getUf().getSigla());
            }
            txtDescricaoCliente.setText(sb.toString());
        } else {
            clearCliente();
        }
    }

    private void clearCliente() {
        txtDescricaoCliente.clear();
        setCliente(null);
    }

    private void txtDescricaoClienteKeyPressed() {
        clienteSelector.requestFocus();
    }

    /**
     * Runs in the background. The service result replaces the current object, and a null result
     * means no write-off was loaded.
     */
    private void atualizarContaBaixaAtual() {

        MentorRunnable e = new MentorRunnable(this.getClass().getCanonicalName(), "Atualizando Conta Baixas") {
            @Override
            public void run() {
                try {
                    ServiceGrupoBaixaTituloImpl service = Context.get(ServiceGrupoBaixaTituloImpl.class);
                    GrupoDeBaixa vo = (GrupoDeBaixa) currentObject;
                    currentObject = service.updateContasBaixas(vo, StaticObjects.getOpcoesGerenciais());
                    if (ToolMethods.isNull(currentObject)) {
                        BaixaTituloFrame.this.showError("Carregue uma baixa!");
                    } else {
                        currentObjectToScreen();
                        DialogsHelper.showInfo("Baixa Atualizada!");
                    }
                } catch (Exception ex) {
                    DialogsHelper.showError(ex.getMessage());
                    BaixaTituloFrame.this.logger.error(ex);
                }
            }
        };

        MainFrame.getInstance().registerStartMentorRunnable(e);
    }

    /**
     * Opens the bulk update for the financial company and the logged company's group.
     */
    private void atualizarContaBaixaPorIntervalo() {
        AtualizarContasBaixasFrame.showDialog(
                StaticObjects.getEmpresaFinanceiro(),
                StaticObjects.getLogedEmpresa().getGrupoEmpresa()
        );

    }

    public List<ChequeTerceiros> getListChequeRemover() {
        return listChequeRemover;
    }

    public void setListChequeRemover(List<ChequeTerceiros> listChequeRemover) {
        this.listChequeRemover = listChequeRemover;
    }

}
