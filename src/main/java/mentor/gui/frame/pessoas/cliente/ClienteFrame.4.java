package mentor.gui.frame.pessoas.cliente;

import com.touchcomp.basementor.constants.enums.receitaagronomica.EnumConstProvedorRecAgro;
import com.touchcomp.basementor.model.vo.Cliente;
import com.touchcomp.basementor.model.vo.Representante;
import com.touchcomp.basementor.model.vo.Transportador;
import com.touchcomp.basementor.model.vo.TransportadorRedespacho;
import contato.swing.ContatoCheckBox;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoIntegerTextField;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextComponent;
import contato.swing.ContatoTextField;
import java.sql.Timestamp;
import mentor.gui.controller.LinkedClass;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.controller.type.AfterShow;
import mentor.gui.controller.type.Edit;
import mentor.gui.controller.type.New;
import mentor.gui.frame.BasePanel;

public class ClienteFrame extends BasePanel implements AfterShow, New, Edit, OptionMenuClass, LinkedClass {

    private Long idClienteFaturamento = null;
    private Long idClienteFinanceiro = null;
    private Long idClienteFichaFinanceira = null;
    private Timestamp dataAtualizacao;
    private Representante representante;
    private Transportador transportador;
    private TransportadorRedespacho redespacho;
    private final UnidadeFatClienteFrame pnlUnidadesFaturamento;
    private Timestamp dataAtualizacaoClienteFin;
    private Timestamp dataAtualizacaoClienteFat;
    private Timestamp dataAtualizacaoClienteFicha;

    @Override
    public void currentObjectToScreen() {
        // Copies the current Cliente and its billing, financial and credit-file sub-records into
        // the form fields. Nothing happens when no object is loaded.
        if (currentObject != null) {
            Cliente vo = (Cliente) currentObject;

            if (vo.getIdentificador() != null) {
                txtCodigo.setLong(vo.getIdentificador());
            }
            preencherPessoa(vo.getPessoa());
            // Empresa and its Pessoa are dereferenced without checks, so every customer shown here
            // is expected to belong to a company that has a person.
            txtEmpresa.setText(vo.getEmpresa().getPessoa().getNome());
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());
            // The update timestamps kept in this method (the customer's and those of its billing,
            // financial and credit-file records) are held in fields because they have no field on
            // screen. They are assigned again at the end of the method with the same value.
            dataAtualizacao = vo.getDataAtualizacao();

            cmbClassificacaoCliente.setSelectedItem(vo.getClassificacaoClientes());
            cmbRegiao.setSelectedItem(vo.getRegiao());
            // Sets the same date as above; running it twice changes nothing.
            txtDataCadastro.setCurrentDate(vo.getDataCadastro());

            // Billing, financial and credit-file data are optional sub-records. Each block runs
            // only when its record exists, and a missing record leaves that block's fields and ids
            // as they were.
            if (vo.getFaturamento() != null) {
                // The sub-record ids are kept in fields as well as in the read-only text fields,
                // presumably so the record can be tied to the same row again when it is saved.
                idClienteFaturamento = vo.getFaturamento().getIdCliente();
                txtIdClienteFaturamento.setLong(vo.getFaturamento().getIdCliente());
                // Each related entity is stored in a field before its ...ToScreen() method runs,
                // because those helpers read the field and take no argument. Keep the assignment
                // ahead of the call.
                representante = vo.getFaturamento().getRepresentante();
                representanteToScreen();
                cmbTiposDeFrete.setSelectedItem(vo.getFaturamento().getTipoFrete());
                transportador = vo.getFaturamento().getTransportadora();
                transportadorToScreen();
                redespacho = vo.getFaturamento().getTransportadoraRedespacho();
                redespachoToScreen();
                cmbRamo.setSelectedItem(vo.getFaturamento().getRamoAtividade());
                cmbCategoriaPessoa.setSelectedItem(vo.getFaturamento().getCategoriaPessoa());
                cmbCondicoesPagamento.setSelectedItem(vo.getFaturamento().getCondicaoPagamento());
                cmbRegiaoTabelaPreco.setSelectedItem(vo.getFaturamento().getRegiaoTabPrecoDinamica());
                txtDiaVencFatura.setInteger(vo.getFaturamento().getNumDiasVencimento());
                txtObservacaoPedido.setText(vo.getFaturamento().getObservacaoPedido());

                // getContribuicaoMunicipio() is read as 0 for "no" and 1 for "yes"; a null value
                // or any other number falls through to "no", so the radio group always has a
                // selection when the form opens.
                if ((vo.getFaturamento().getContribuicaoMunicipio() != null) && (vo.getFaturamento().getContribuicaoMunicipio().intValue() == (0))) {
                    rdbNao.setSelected(true);
                } else if ((vo.getFaturamento().getContribuicaoMunicipio() != null) && (vo.getFaturamento().getContribuicaoMunicipio().intValue() == (1))) {
                    rdbSim.setSelected(true);
                } else {
                    rdbNao.setSelected(true);
                }
                // Only a stored value of exactly 1 marks the customer as a final consumer; null, 0
                // or any other value selects the "no" option.
                if ((vo.getFaturamento().getTipoConsumidor() != null) && (vo.getFaturamento().getTipoConsumidor().shortValue() == (short) 1)) {
                    rdbSimConsumidorFinal.setSelected(true);
                } else {
                    rdbNaoConsumidorFinal.setSelected(true);
                }
                txtCofins.setDouble(vo.getFaturamento().getPercentualCofinsSufr());
                txtPis.setDouble(vo.getFaturamento().getPercentualPisSufr());
                txtIcms.setDouble(vo.getFaturamento().getPercentualIcmsSufr());
                txtIpi.setDouble(vo.getFaturamento().getPercentualIpiSufr());
                chcUtilizarNomeProdutoXML.setSelectedFlag(vo.getFaturamento().getUtilizarParamNomeclaturaProdutoXML());
                // The SUFRAMA flag is stored on the person's complement rather than on the billing
                // record, so it is only loaded when the customer has billing data and a person.
                // getComplemento() is assumed to be non-null here.
                if (vo.getPessoa() != null) {
                    chcHabilitarSuframa.setSelectedFlag(vo.getPessoa().getComplemento().getHabilitarSuframa());
                }
                dataAtualizacaoClienteFat = vo.getFaturamento().getDataAtualizacao();
                txtObservacaoFaturamento.setText(vo.getFaturamento().getObservacaoFaturamento());
                cmbCategoriaCbsIbs.setSelectedItem(vo.getFaturamento().getCategoriaCbsIbs());
                cmbTipoContribCbsIbs.setSelectedItem(vo.getFaturamento().getTipoContribuinteCbsIbs());
            }

            if (vo.getFinanceiro() != null) {
                idClienteFinanceiro = vo.getFinanceiro().getIdCliente();
                txtIdClienteFinanceiro.setLong(vo.getFinanceiro().getIdCliente());
                txtObservacao.setText(vo.getFinanceiro().getObservacao());
                txtLimiteCredito.setValue(vo.getFinanceiro().getLimiteCredito());
                txtLimiteCreditoFinanceiro.setValue(vo.getFinanceiro().getLimiteCreditoFinanceiro());
                // Unlike the billing checks above, these two read intValue() and shortValue() with
                // no null guard, so a financial record with either flag unset throws a
                // NullPointerException and stops filling the rest of the screen.
                chcHabilitadoCompras.setSelected(vo.getFinanceiro().getHabilParaCompra().intValue() == 1);
                chcNaoAvaliarFinanceiro.setSelected(vo.getFinanceiro().getNaoAvaliarFinanceiro().shortValue() == 1);
                txtDataLiberacao.setCurrentDate(vo.getFinanceiro().getDataLiberacaoCredito());
                txtDiasValidade.setValue(vo.getFinanceiro().getDiasVigorLimiteCred());
                // Passing false to addRows is used consistently for these lists; the tables are
                // filled from the customer's collections.
                tblLogDadosFinanceiros.addRows(vo.getFinanceiro().getLogDadosFinanceiros(), false);
                dataAtualizacaoClienteFin = vo.getFinanceiro().getDataAtualizacao();
                // The collection types for the debtor side and the creditor side are both derived
                // from the same financial record.
                setTipoCobrancaApuracao(vo.getFinanceiro());
                setTipoCobrancaApuracaoCredor(vo.getFinanceiro());
            }

            if (vo.getFichaFinanceira() != null) {
                idClienteFichaFinanceira = vo.getFichaFinanceira().getIdCliente();
                txtDataFundacao.setCurrentDate(vo.getFichaFinanceira().getDataFundacao());
                txtNrFuncionarios.setValue(vo.getFichaFinanceira().getNumeroFuncionarios());
                txtCapitalInicial.setValue(vo.getFichaFinanceira().getCapitalSocialAnterior());
                txtCapitalAtual.setValue(vo.getFichaFinanceira().getCapitalSocialAtual());
                txtValorSeguro.setValue(vo.getFichaFinanceira().getNumeroSeguro());
                if (vo.getFichaFinanceira().getSedePropria() != null) {
                    // getSedePropria() is compared with equals against int literals, which autobox
                    // to Integer, so a value of any other boxed type never matches. When it is
                    // neither 0 nor 1, no radio button is changed and the previous selection
                    // remains.
                    if (vo.getFichaFinanceira().getSedePropria().equals(0)) {
                        rdbSedePropria.setSelected(true);
                    } else if (vo.getFichaFinanceira().getSedePropria().equals(1)) {
                        rdbSedeAlugada.setSelected(true);
                    }
                }
                txtValorAluguel.setValue(vo.getFichaFinanceira().getValorAluguelPago());
                txtValorImovel.setValue(vo.getFichaFinanceira().getValorImoveis());
                txtValorMercadEstoque.setValue(vo.getFichaFinanceira().getValorMercadorias());
                txtValorCapitalGiro.setValue(vo.getFichaFinanceira().getValorCapacidadePagamento());
                txtValorVendaMensal.setValue(vo.getFichaFinanceira().getValorMensalVendas());
                txtValorVendaAno.setValue(vo.getFichaFinanceira().getValorVendasUltAno());
                dataAtualizacaoClienteFicha = vo.getFichaFinanceira().getDataAtualizacao();
                //Bancos
                txtNomeBanco.setText(vo.getFichaFinanceira().getNomeBanco());
                txtFoneBanco.setText(vo.getFichaFinanceira().getFoneBanco());
                txtEnderecoBanco.setText(vo.getFichaFinanceira().getCidadeBanco());
                txtUfBanco.setText(vo.getFichaFinanceira().getUfBanco());
                txtContaBanco.setText(vo.getFichaFinanceira().getNumConta());
                txtAgencia.setText(vo.getFichaFinanceira().getNumAgencia());

                txtNomeBanco1.setText(vo.getFichaFinanceira().getNomeBanco1());
                txtFoneBanco1.setText(vo.getFichaFinanceira().getFoneBanco1());
                txtEnderecoBanco1.setText(vo.getFichaFinanceira().getCidadeBanco1());
                txtUfBanco1.setText(vo.getFichaFinanceira().getUfBanco1());
                txtContaBanco1.setText(vo.getFichaFinanceira().getNumConta1());
                txtAgencia1.setText(vo.getFichaFinanceira().getNumAgencia1());

                txtNomeBanco2.setText(vo.getFichaFinanceira().getNomeBanco2());
                txtFoneBanco2.setText(vo.getFichaFinanceira().getFoneBanco2());
                txtEnderecoBanco2.setText(vo.getFichaFinanceira().getCidadeBanco2());
                txtUfBanco2.setText(vo.getFichaFinanceira().getUfBanco2());
                txtContaBanco2.setText(vo.getFichaFinanceira().getNumConta2());
                txtAgencia2.setText(vo.getFichaFinanceira().getNumAgencia2());
                tblSocioAutorizados.addRows(vo.getFichaFinanceira().getSociosAutorizadas(), false);
                tblFornecedores.addRows(vo.getFichaFinanceira().getFornecedores(), false);
                // The credit-file detail panel gets its list and then moves to the first entry, so
                // it opens on a record instead of an empty position.
                getPnlDadosFichaFinanceiraFrame().setList(vo.getFichaFinanceira().getDadosFichaFinanceira());
                getPnlDadosFichaFinanceiraFrame().first();
            }

            // Billing units are loaded no matter whether billing data exists, and the panel is
            // positioned on the first unit.
            pnlUnidadesFaturamento.setList(vo.getUnidadeFatClientes());
            pnlUnidadesFaturamento.first();

            txtCodigoCliente.setText(vo.getCodigoCliente());
            txtInscricaoProdutor.setText(vo.getInscricaoProdutorRural());
            // Authorised persons belong to the credit file, so they are added here under a second
            // null check on that record rather than inside the block above.
            if (vo.getFichaFinanceira() != null) {
                tblPessoasAutorizadas.addRows(vo.getFichaFinanceira().getPessoasAutorizadas(), false);
            }
            tblVeiculosAutorizados.addRows(vo.getVeiculos(), false);
            tblClienteNFCe.addRows(vo.getClienteNFCe(), false);
            tblClienteNFCeMeioPagamento.addRows(vo.getClienteNFCeMeioPagamento(), false);
            chkAtivo.setSelectedFlag(vo.getAtivo());

            cmbOpcaoContPrevidencia.setSelectedItem(vo.getEsocIndicativoContPrev());
            txtCodigoSincronizacao.setText(vo.getCodigoSincronizacao());
            txtCodigoSincronizacao2.setText(vo.getCodigoSincronizacao2());
            // The provider is kept as a code; it is turned back into its enum constant so the
            // combo box can select the matching item. The combo box is left unchanged when no code
            // is set.
            if (vo.getCodProvServicoRec() != null) {
                EnumConstProvedorRecAgro val = EnumConstProvedorRecAgro.valueOfCodigo(vo.getCodProvServicoRec());
                cmbProvedorServico.setSelectedItem(val);
            }

            dataAtualizacao = vo.getDataAtualizacao();
        }
    }
    // Variables declaration - do not modify
    private ContatoCheckBox chcHabilitadoCompras;
    private ContatoCheckBox chcHabilitarSuframa;
    private ContatoCheckBox chcNaoAvaliarFinanceiro;
    private ContatoCheckBox chcUtilizarNomeProdutoXML;
    private ContatoCheckBox chkAtivo;
    private ContatoComboBox cmbCategoriaCbsIbs;
    private ContatoComboBox cmbCategoriaPessoa;
    private ContatoComboBox cmbClassificacaoCliente;
    private ContatoComboBox cmbCondicoesPagamento;
    private ContatoComboBox cmbOpcaoContPrevidencia;
    private ContatoComboBox cmbProvedorServico;
    private ContatoComboBox cmbRamo;
    private ContatoComboBox cmbRegiao;
    private ContatoComboBox cmbRegiaoTabelaPreco;
    private ContatoComboBox cmbTipoContribCbsIbs;
    private ContatoComboBox cmbTiposDeFrete;
    private ContatoRadioButton rdbNao;
    private ContatoRadioButton rdbNaoConsumidorFinal;
    private ContatoRadioButton rdbSedeAlugada;
    private ContatoRadioButton rdbSedePropria;
    private ContatoRadioButton rdbSim;
    private ContatoRadioButton rdbSimConsumidorFinal;
    private ContatoTable tblClienteNFCe;
    private ContatoTable tblClienteNFCeMeioPagamento;
    private ContatoTable tblFornecedores;
    private ContatoTable tblLogDadosFinanceiros;
    private ContatoTable tblPessoasAutorizadas;
    private ContatoTable tblSocioAutorizados;
    private ContatoTable tblVeiculosAutorizados;
    private ContatoTextField txtAgencia;
    private ContatoTextField txtAgencia1;
    private ContatoTextField txtAgencia2;
    private ContatoDoubleTextField txtCapitalAtual;
    private ContatoDoubleTextField txtCapitalInicial;
    private ContatoLongTextField txtCodigo;
    private ContatoTextField txtCodigoCliente;
    private ContatoTextField txtCodigoSincronizacao;
    private ContatoTextField txtCodigoSincronizacao2;
    private ContatoDoubleTextField txtCofins;
    private ContatoTextField txtContaBanco;
    private ContatoTextField txtContaBanco1;
    private ContatoTextField txtContaBanco2;
    private ContatoDateTextField txtDataCadastro;
    private ContatoDateTextField txtDataFundacao;
    private ContatoDateTextField txtDataLiberacao;
    private ContatoIntegerTextField txtDiaVencFatura;
    private ContatoIntegerTextField txtDiasValidade;
    private ContatoTextField txtEmpresa;
    private ContatoTextField txtEnderecoBanco;
    private ContatoTextField txtEnderecoBanco1;
    private ContatoTextField txtEnderecoBanco2;
    private ContatoTextField txtFoneBanco;
    private ContatoTextField txtFoneBanco1;
    private ContatoTextField txtFoneBanco2;
    private ContatoDoubleTextField txtIcms;
    private ContatoLongTextField txtIdClienteFaturamento;
    private ContatoLongTextField txtIdClienteFinanceiro;
    private ContatoTextField txtInscricaoProdutor;
    private ContatoDoubleTextField txtIpi;
    private ContatoDoubleTextField txtLimiteCredito;
    private ContatoDoubleTextField txtLimiteCreditoFinanceiro;
    private ContatoTextField txtNomeBanco;
    private ContatoTextField txtNomeBanco1;
    private ContatoTextField txtNomeBanco2;
    private ContatoIntegerTextField txtNrFuncionarios;
    private ContatoTextComponent txtObservacao;
    private ContatoTextArea txtObservacaoFaturamento;
    private ContatoTextComponent txtObservacaoPedido;
    private ContatoDoubleTextField txtPis;
    private ContatoTextField txtUfBanco;
    private ContatoTextField txtUfBanco1;
    private ContatoTextField txtUfBanco2;
    private ContatoDoubleTextField txtValorAluguel;
    private ContatoDoubleTextField txtValorCapitalGiro;
    private ContatoDoubleTextField txtValorImovel;
    private ContatoDoubleTextField txtValorMercadEstoque;
    private ContatoDoubleTextField txtValorSeguro;
    private ContatoDoubleTextField txtValorVendaAno;
    private ContatoDoubleTextField txtValorVendaMensal;
    // End of variables declaration//GEN-END:variables
}
