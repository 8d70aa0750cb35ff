package mentor.gui.frame.vendas.cotacaovendas;

import com.touchcomp.basementor.model.vo.CondicoesPagamento;
import com.touchcomp.basementor.model.vo.CotacaoVendas;
import com.touchcomp.basementor.model.vo.ItemCotacaoVendas;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.TipoFrete;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.UnidadeFatCliente;

import contato.controller.type.ContatoBeforeConfirm;
import contato.swing.ContatoButton;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.sql.Timestamp;
import javax.swing.event.ChangeEvent;
import mentor.gui.components.swing.DataCadastroTextField;
import mentor.gui.components.swing.EmpresaTextField;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Confirm;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.vendas.consultaprecoproduto.ConsultaPrecoProdutoFrame;
import mentor.service.StaticObjects;

/**
 * Sales quotation form. It binds a CotacaoVendas to the screen and back, and it delegates item
 * editing to an ItemCotacaoVendasFrame panel.
 */
public class CotacaoVendasFrame extends BasePanel implements AfterShow, New, Edit, Confirm, FocusListener, ActionListener, OptionMenuClass, ContatoBeforeConfirm, ConsultaPrecoProdutoFrame.ConsultaPrecoListener, EntityChangedListener {
    private Representante representante;
    private Transportador transportador;
    private UnidadeFatCliente unidadeFatCliente;
    private Timestamp dataAtualizacao;
    private ItemCotacaoVendasFrame pnlItensPedidos = new ItemCotacaoVendasFrame();
    private Pessoa comprador;
    private ContatoButton btnRepresentante;
    private ContatoButton btnTransportador;
    private ContatoCheckBox chcDesistencia;
    private ContatoCheckBox chcInfManualRevCodigoCotacao;
    private ContatoComboBox cmbMeioPagamento;
    private ContatoComboBox cmbMotivoDesistencia;
    private ContatoComboBox cmbNaturezaOperacao;
    private ContatoComboBox cmbSituacaoCotacaoVendas;
    private ContatoComboBox cmbTipoFrete;
    private SearchEntityFrame pnlCotacaoVendasPai;
    private ContatoPanel pnlMotivoDesistencia;
    private SearchEntityFrame pnlPreCotacaoVendas;
    private SearchEntityFrame pnlUsuarioCadastro;
    private ContatoTable tblPedidos;
    private ContatoLongTextField txtCodigoCotacao;
    private DataCadastroTextField txtDataCadastro;
    private ContatoDateTextField txtDataDesistencia;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataSaida;
    private ContatoDateTextField txtDataValProposta;
    private ContatoTextComponent txtDestinatarios;
    private EmpresaTextField txtEmpresa;
    private ContatoLongTextField txtIdRepresentante;
    private IdentificadorTextField txtIdentificador;
    private ContatoLongTextField txtIdentificadorTransportador;
    private ContatoTextField txtLocalCarregamento;
    private ContatoTextField txtLocalDescarregamento;
    private ContatoTextField txtMotivoCancelamento;
    private ContatoTextField txtNrPedidoCliente;
    private ContatoTextField txtNrPregao;
    private ContatoShortTextField txtNrRevisao;
    private ContatoTextField txtObsComprador;
    private ContatoTextComponent txtObservacao;
    private ContatoTextComponent txtObservacaoDesistencia;
    private ContatoTextComponent txtObservacaoUsuario;
    private ContatoTextField txtParcelas;
    private ContatoDoubleTextField txtPercComissao;
    private ContatoDoubleTextField txtPercDescFinanceiroInf;
    private ContatoLongTextField txtPrazoEntrega;

    private void cmbCondicoesPagamentoItemStateChanged(java.awt.event.ItemEvent evt) {
        cmbCondicoesPagamentoItemStateChanged();
    }

    private void tabPagePedidoStateChanged(ChangeEvent evt) {
        tabPagePedidoStateChanget(evt.getSource());
    }

    private void btnCalcularFreteActionPerformed(ActionEvent evt) {
        btnCalcularFreteActionPerformed();
    }

    /**
     * Any change of the quotation situation rechecks whether it is cancelled.
     */
    private void cmbSituacaoCotacaoVendasItemStateChanged(java.awt.event.ItemEvent evt) {
        verificaSituacaoCancelada();
    }

    private void cmbMeioPagamentoItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    private void btnProcurarActionPerformed(ActionEvent evt) {
        procurarRevisoes();
    }

    /**
     * Returns null when nothing is selected. The cast assumes the combo only holds TipoFrete
     * entries.
     */
    public TipoFrete getTipoFrete() {
        return (TipoFrete) getCmbTipoFrete().getSelectedItem();
    }

    /**
     * Returns null when nothing is selected. The cast assumes the combo only holds
     * CondicoesPagamento entries.
     */
    public CondicoesPagamento getCondicoesPagamento() {
        return (CondicoesPagamento) getCmbCondicoesPagamento().getSelectedItem();
    }

    public ContatoComboBox getCmbTipoFrete() {
        return cmbTipoFrete;
    }

    public void setCmbTipoFrete(ContatoComboBox cmbTipoFrete) {
        this.cmbTipoFrete = cmbTipoFrete;
    }

    String getParcelas() {
        return txtParcelas.getText();
    }

    public Representante getRepresentante() {
        return representante;
    }

    public void setRepresentante(Representante representante) {
        this.representante = representante;
    }

    public Transportador getTransportador() {
        return transportador;
    }

    public void setTransportador(Transportador transportador) {
        this.transportador = transportador;
    }

    public UnidadeFatCliente getUnidadeFatCliente() {
        return unidadeFatCliente;
    }

    /**
     * Keeps the items panel on the same billing unit as this form.
     */
    public void setUnidadeFatCliente(UnidadeFatCliente unidadeFatCliente) {
        this.unidadeFatCliente = unidadeFatCliente;
        pnlItensPedidos.setUnidadeFatCliente(unidadeFatCliente);
    }

    public NaturezaOperacao getNaturezaOperacao() {
        return (NaturezaOperacao) cmbNaturezaOperacao.getSelectedItem();
    }

    /**
     * Client and operation-nature fields stay editable only when the items toolbar is in state 0
     * and no item is listed yet. Any other toolbar state, or any existing item, locks them. This
     * keeps items from pointing to a client or operation nature that no longer matches.
     */
    void enableDisableCliente() {

        int state = getPnlItensPedidos().getContatoToolbarItens1().getState();

        if (state != 0) {
            enableDisableClienteNatOpInternal(false);
        } else {

            if (!pnlItensPedidos.getList().isEmpty()) {

                enableDisableClienteNatOpInternal(false);

            } else {

                enableDisableClienteNatOpInternal(true);
            }

        }


    }

    /**
     * The representative and carrier fields are reapplied from the billing options every time,
     * whatever the value of b. If no payment condition is selected, the installments field is left
     * exactly as it was.
     */
    private void enableDisableClienteNatOpInternal(boolean b) {
        enableDisableAcordoOpFat();
        cmbNaturezaOperacao.setEnabled(b);
        if (getCmbCondicoesPagamento().getSelectedItem() != null) {
            CondicoesPagamento cp = (CondicoesPagamento) getCmbCondicoesPagamento().getSelectedItem();
            // The installments text is editable only for a payment condition whose condMutante is
            // 1. A null flag, or any other value, always disables it.
            if ((cp.getCondMutante() != null) && (cp.getCondMutante().shortValue() == (short) 1)) {
                txtParcelas.setEnabled(b);
            } else {
                txtParcelas.setEnabled(false);
            }
        }

    }

    /**
     * When no billing options are loaded, nothing happens here, so the representative and carrier
     * controls keep their current state. A null permission flag counts the same as "not allowed".
     * Both setEnabled and the read-only or read-write mode are set together.
     */
    private void enableDisableAcordoOpFat() {
        if (StaticObjects.getOpcoesFaturamento() != null) {
            if ((StaticObjects.getOpcoesFaturamento().getPermitirAlterarRepPed() != null) && (StaticObjects.getOpcoesFaturamento().getPermitirAlterarRepPed().shortValue() == (short) 1)) {
                txtIdRepresentante.setEnabled(true);
                txtIdRepresentante.setReadWrite();
                btnRepresentante.setEnabled(true);
                btnRepresentante.setReadWrite();
            } else {
                txtIdRepresentante.setEnabled(false);
                txtIdRepresentante.setReadOnly();
                btnRepresentante.setEnabled(false);
                btnRepresentante.setReadOnly();
            }

            if ((StaticObjects.getOpcoesFaturamento().getPermitirAlterarTranspPed() != null) && (StaticObjects.getOpcoesFaturamento().getPermitirAlterarTranspPed().shortValue() == (short) 1)) {
                txtIdentificadorTransportador.setEnabled(true);
                txtIdentificadorTransportador.setReadWrite();
                btnTransportador.setEnabled(true);
                btnTransportador.setReadWrite();
            } else {
                txtIdentificadorTransportador.setEnabled(false);
                txtIdentificadorTransportador.setReadOnly();
                btnTransportador.setEnabled(false);
                btnTransportador.setReadOnly();
            }
        }
    }

    public ItemCotacaoVendasFrame getPnlItensPedidos() {
        return pnlItensPedidos;
    }

    public void setPnlItensPedidos(ItemCotacaoVendasFrame pnlItensPedidos) {
        this.pnlItensPedidos = pnlItensPedidos;
    }

    /**
     * Sums the commission over every item as unit value times total quantity times commission
     * percent divided by 100. For example, 10.0 × 5 × (2 / 100) gives 1.0. An empty list gives
     * 0.0, and a null field in any item throws while it is being unboxed.
     */
    private Double getValorComissao() {
        Double vlrAux = 0.0;
        for (Object o : getPnlItensPedidos().getList()) {
            ItemCotacaoVendas it = (ItemCotacaoVendas) o;
            vlrAux += it.getValorUnitario() * it.getQuantidadeTotal() * (it.getPercComissao() / 100.0);
        }


        return vlrAux;
    }

    /**
     * Interface que utiliza para colocar os dados na tela
     */
    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            CotacaoVendas vo = (CotacaoVendas) currentObject;

            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            txtEmpresa.setEmpresa(vo.getEmpresa());
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtDataSaida.setCurrentDate(vo.getDataPrevisaoSaida());
            dataAtualizacao = vo.getDataAtualizacao();
            // The setter is used instead of a plain field assignment because it also pushes the
            // billing unit into the items panel. clienteToScreen then runs against the new value.
            setUnidadeFatCliente(vo.getUnidadeFatCliente());
            clienteToScreen();
            setRepresentante(vo.getRepresentante());
            representanteToScreen();
            getCmbCondicoesPagamento().setSelectedItem(vo.getCondicoesPagamento());
            transportador = vo.getTransportador();
            transportadorToScreen();
            txtObservacao.setText(vo.getObservacao());
            txtObservacaoUsuario.setText(vo.getObservacaoUsuario());

            cmbNaturezaOperacao.setSelectedItem(vo.getNaturezaOperacao());
            txtParcelas.setText(vo.getCondPagMut());

            // Items are loaded before the tax totals are computed further down, and
            // exibirTotalizadoresImpostos reads the same item list.
            getPnlItensPedidos().setList(vo.getItemCotacaoVendas());
            getPnlItensPedidos().first();
            getPnlItensPedidos().setDataMovimentacao(vo.getDataEmissao());
            getCmbTipoFrete().setSelectedItem(vo.getTipoFrete());
            txtPercDescFinanceiroInf.setDouble(vo.getPercDescFinanceiro());
            txtPercComissao.setDouble(vo.getPercComissao());

            // getDesistencia() is unboxed without a null check, so the loaded quotation must
            // always carry a desistencia flag. When the flag is 1, the motive panel is shown and
            // filled; any other value hides it and only clears the checkbox.
            if (vo.getDesistencia().shortValue() == 1) {
                chcDesistencia.setSelected(true);
                cmbMotivoDesistencia.setSelectedItem(vo.getMotivoDesistencia());
                txtObservacaoDesistencia.setText(vo.getObservacaoDesistencia());
                pnlMotivoDesistencia.setVisible(true);
                txtDataDesistencia.setCurrentDate(vo.getDataDesistencia());
            } else {
                chcDesistencia.setSelected(false);
                pnlMotivoDesistencia.setVisible(false);
            }
            comprador = vo.getComprador();
            compradorToScreen();
            txtDestinatarios.setText(vo.getDestinatariosCotacao());
            txtNrPedidoCliente.setText(vo.getNrPedidoCliente());
            txtDataValProposta.setCurrentDate(vo.getDataValidadeProposta());
            cmbSituacaoCotacaoVendas.setSelectedItem(vo.getSituacaoCotacaoVendas());
            txtPrazoEntrega.setLong(vo.getPrazoEntrega());
            exibirPercentuais(vo);
            // The orders are added to the table without a selection flag and are then also handed
            // to setPedidos, so both the table and the frame state get the same list.
            tblPedidos.addRows(vo.getPedido(), false);
            setPedidos(vo.getPedido());
            txtNrRevisao.setShort(vo.getNumeroRevisao());
            pnlCotacaoVendasPai.setCurrentObject(vo.getCotacaoVendasPai());
            pnlCotacaoVendasPai.currentObjectToScreen();
            txtMotivoCancelamento.setText(vo.getMotivoCancelamento());
            cmbMeioPagamento.setSelectedItem(vo.getMeioPagamento());
            txtCodigoCotacao.setLong(vo.getCodigoCotacao());
            chcInfManualRevCodigoCotacao.setSelectedFlag(vo.getInfManualCodRevisao());
            txtNrPregao.setText(vo.getNrPregao());
            pnlUsuarioCadastro.setAndShowCurrentObject(vo.getUsuarioCadastro());
            pnlPreCotacaoVendas.setAndShowCurrentObject(vo.getPreCotacaoVenda());
            txtObsComprador.setText(vo.getObsComprador());
            exibirTotalizadoresImpostos(vo.getItemCotacaoVendas());

            txtLocalCarregamento.setText(vo.getLocalCarregamento());
            txtLocalDescarregamento.setText(vo.getLocalDescarregamento());

            // Client financial info is shown only for a quotation that has not been saved yet,
            // meaning its identificador is null or 0. Here getUnidadeFatCliente() must not be
            // null, because its client is read without a check.
            if ((vo.getIdentificador() == null) || (vo.getIdentificador().longValue() == 0)) {
                exibirInfoFinanceiraCliente(vo.getUnidadeFatCliente().getCliente());
            }

        }
    }

    /**
     * Interface que utiliza para pegar os dados da tela
     */
    @Override
    public void screenToCurrentObject() {
        // Replaces currentObject with the instance built from the screen, not one edited in place.
        currentObject = getScreenToCurrentCotacao();
    }
}
