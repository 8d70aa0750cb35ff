package mentor.gui.frame.fiscal.spedfiscal;

import com.touchcomp.basementor.constants.enums.pessoa.EnumConstTipoPessoa;
import com.touchcomp.basementor.model.vo.ContaValores;
import com.touchcomp.basementor.model.vo.InfCompInventarioSped;
import com.touchcomp.basementor.model.vo.InventarioSped;
import com.touchcomp.basementor.model.vo.OpcoesImpostos;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.ProdutoAliquotaUF;
import com.touchcomp.basementor.model.vo.ProdutoAliquotaUFCST;
import com.touchcomp.basementor.model.vo.SpedFiscal;
import com.touchcomp.basementor.model.vo.SpedFiscalOperacaoDebCred;
import com.touchcomp.basementor.model.vo.SpedFiscalOperacaoPagEletronico;
import com.touchcomp.basementor.model.vo.SpedFiscalTipoMovimento;
import com.touchcomp.basementor.model.vo.SpedFiscalValorAgregado;
import com.touchcomp.basementor.model.vo.TipoMovimento;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementor.model.vo.VersaoSpedFiscal;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.produto.ServiceProdutoImpl;
import com.touchcomp.basementorspringcontext.ConfApplicationContext;
import com.touchcomp.basementortools.constants.EnumConstantsCriteria;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.manage.ContatoManageComponents;
import contato.swing.ContatoButton;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoTable;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Predicate;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.mentortable.MentorTable;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;
import mentorcore.finder.BaseFilter;
import mentorcore.service.CoreRequestContext;

public class SpedFiscalFrame extends BasePanel implements OptionMenuClass, EntityChangedListener, ActionListener {

    private final TLogger logger = TLogger.get(this.getClass());
    private ContatoButton btnAdicionarReg1600;
    private ContatoButton btnAdicionarReg1601;
    private ContatoButton btnCalcularReg1400;
    private ContatoButton btnCalcularReg1600;
    private ContatoButton btnCalcularReg1601;
    private ContatoButton btnPesquisarTipoMovimento;
    private ContatoButton btnRemoverReg1600;
    private ContatoButton btnRemoverReg1601;
    private ContatoButton btnRemoverTipoMovimento;
    private ContatoComboBox cmbVersao;
    private RegSpedFiscal1400Frame pnlReg1400;
    private MentorTable tblContasValores;
    private ContatoTable tblInventario;
    private ContatoTable tblReg1600;
    private ContatoTable tblReg1601;
    private ContatoTable tblTipoMovimento;
    private ContatoDateTextField txtDataFinal;
    private ContatoDateTextField txtDataInicial;
    private ContatoDateTextField txtDataInventario;

    private void pesquisarVersaoSped() {
        if (txtDataInicial.getCurrentDate() == null) {

        } else if (txtDataFinal.getCurrentDate() == null) {

        } else {
        }
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        if (e.getSource().equals(btnPesquisarTipoMovimento)) {
            pesquisarTipoMovimento();
        } else if (e.getSource().equals(btnRemoverTipoMovimento)) {
            removerTipoMovimento();
        } else if (e.getSource().equals(btnCalcularReg1600)) {
            calcularOperacoesCartaoDebitoCredito();
        } else if (e.getSource().equals(btnAdicionarReg1600)) {
            adicionarOperacoesCartaoDebitoCredito();
        } else if (e.getSource().equals(btnRemoverReg1600)) {
            removerOperacoesCartaoDebitoCredito();
        } else if (e.getSource().equals(btnCalcularReg1400)) {
            calcularValoresAgregados();
        } else if (e.getSource().equals(btnCalcularReg1601)) {
            calcularOperacoesPagamentoEletronico();
        } else if (e.getSource().equals(btnAdicionarReg1601)) {
            adicionarOperacoesPagEletronico();
        } else if (e.getSource().equals(btnRemoverReg1601)) {
            removerOperacoesPagEletronico();
        }
    }

    private void pesquisarTipoMovimento() {
        List<TipoMovimento> listTipoMovimento = FinderFrame.find(DAOFactory.getInstance().getTipoMovimentoDAO());
        for (TipoMovimento t : listTipoMovimento) {
            Boolean b = true;
            // A chosen movement type is skipped if the table already has it, so each type appears
            // at most once.
            for (SpedFiscalTipoMovimento c : tblTipoMovimento.getObjects()) {
                if (c.getTipoMovimento().equals(t)) {
                    b = false;
                }
            }
            if (b) {
                SpedFiscalTipoMovimento s = new SpedFiscalTipoMovimento();
                s.setTipoMovimento(t);
                tblTipoMovimento.addRow(s);
            }
        }

    }

    private void removerTipoMovimento() {
        tblTipoMovimento.deleteSelectedRowsFromStandardTableModel();
    }

    private void btnGerarInfComplementaresActionPerformed() {
        for (Object o : tblInventario.getObjects()) {
            InventarioSped in = (InventarioSped) o;
            Produto produto = in.getProduto();

            // Only products with a positive ICMS rate get complementary inventory info; products
            // at 0.0 are skipped whole.
            if (produto.getAliquotaIcms() > 0.0) {
                UnidadeFederativa ufEmpresa = StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf();
                Date dataInventario = txtDataInventario.getCurrentDate();

                for (ProdutoAliquotaUF uf : produto.getAliquotasUF()) {
                    // Only the rate entries whose UF matches the UF of the logged company's
                    // address are used.
                    if (isEquals(uf.getUf(), ufEmpresa)) {
                        for (ProdutoAliquotaUFCST cst : uf.getCstPrincipal()) {
                            // A CST row is used when it has no end date or its end date falls
                            // before the inventory date. Each CST row that passes adds its own
                            // InfCompInventarioSped, so several passing rows give several entries
                            // for one item.
                            if ((cst.getDataFinal() == null) || (cst.getDataFinal().before(dataInventario))) {
                                InfCompInventarioSped inf = new InfCompInventarioSped();
                                // The new entry is added to the item's list before its fields are
                                // set. It also points back to the item through setInventarioSped,
                                // so both sides of the link are filled.
                                in.getInfComplInventario().add(inf);
                                inf.setIncidenciaIcms(cst.getIncidenciaIcms());
                                inf.setInventarioSped(in);
                                inf.setVlrBCIcms(in.getVlrItem());
                                // The UF rate is a percentage, so it is divided by 100. For
                                // example, an item worth 1000.00 with a rate of 18 gives ICMS
                                // 1000.00 * 0.18 = 180.00. The UF-specific rate is used here, not
                                // the product's general rate tested above.
                                inf.setVlrIcms(inf.getVlrBCIcms() * (uf.getAliquotaIcms() / 100));
                            }
                        }
                    }
                }
            }
        }
    }

    private void calcularOperacoesCartaoDebitoCredito() {

        // The initial date, final date and version are all needed for the service request. Each
        // missing one stops the action and moves focus to that field.
        if (this.txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showInfo("Primeiro, informe a data inicial do arquivo!");
            this.txtDataInicial.requestFocus();
            return;
        }
        if (this.txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showInfo("Primeiro, informe a data final do arquivo!");
            this.txtDataFinal.requestFocus();
            return;
        }
        if (this.cmbVersao.getSelectedItem() == null) {
            DialogsHelper.showInfo("Primeiro, informe a vers\u00e3o do arquivo!");
            this.cmbVersao.requestFocus();
            return;
        }

        // The service call runs under ThreadExecuteWithWait so a wait screen is shown during the
        // query. The fields are read inside execute(), after the checks above have confirmed they
        // are filled.
        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    // The version is sent as the code of the selected VersaoSpedFiscal, not as the
                    // object itself.
                    String versao = ((VersaoSpedFiscal) cmbVersao.getSelectedItem()).getCodigo();
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
                    r.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
                    r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    r.setAttribute("versao", versao);

                    // The service is called by operation name and its result is cast to the
                    // expected list type. An empty or null result shows a message and leaves the
                    // table unchanged.
                    List<SpedFiscalOperacaoDebCred> operacoesDebCred = (List<SpedFiscalOperacaoDebCred>) ServiceFactory.getServiceSped().execute(r, "getDadosOperacaoCartaoDebitoCredito");

                    if (ToolMethods.isWithData(operacoesDebCred)) {
                        tblReg1600.addRows(operacoesDebCred, false);

                    } else {
                        DialogsHelper.showError("Não foram encontrados dados relacionados a operações com cartões de crédito e débito!");
                    }

                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao calcular os dados das opera\u00f5es com cartões de créditos \n" + ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    private void adicionarOperacoesCartaoDebitoCredito() {
        List<BaseFilter> restrictions = new ArrayList<>();

        // Only active people whose person type is PESSOA_PRIMARIA can be chosen as card operators.
        restrictions.add(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1));
        restrictions.add(new BaseFilter("tipoPessoa", EnumConstantsCriteria.EQUAL, EnumConstTipoPessoa.PESSOA_PRIMARIA.getEnumId()));

        List<Pessoa> pessoas = FinderFrame.find(CoreDAOFactory.getInstance().getDAOPessoa(), restrictions);
        List<SpedFiscalOperacaoDebCred> data = tblReg1600.getObjects();

        for (Pessoa pessoa : pessoas) {

            // The predicate calls equals on the row's operator. Every row in the table is expected
            // to have an operator set.
            Predicate<SpedFiscalOperacaoDebCred> p2 = (SpedFiscalOperacaoDebCred e) -> {
                return e.getPessoaOperadoraDebCred().equals(pessoa);
            };

            // A person is added only if no existing row already has them as operator. This keeps
            // one row per operator.
            Boolean b = !data.stream().anyMatch(p2);

            if (b) {
                SpedFiscalOperacaoDebCred s = new SpedFiscalOperacaoDebCred();
                s.setPessoaOperadoraDebCred(pessoa);
                tblReg1600.addRow(s);

            }
        }
    }

    private void removerOperacoesCartaoDebitoCredito() {
        // The removal is done with the flag set to true. The movement-type and account tables use
        // the no-argument form instead.
        tblReg1600.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void calcularValoresAgregados() {

        if (this.txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showInfo("Primeiro, informe a data inicial do arquivo!");
            this.txtDataInicial.requestFocus();
            return;
        }
        if (this.txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showInfo("Primeiro, informe a data final do arquivo!");
            this.txtDataFinal.requestFocus();
            return;
        }
        if (this.cmbVersao.getSelectedItem() == null) {
            DialogsHelper.showInfo("Primeiro, informe a versão do arquivo!");
            this.cmbVersao.requestFocus();
            return;
        }

        OpcoesImpostos op = StaticObjects.getOpcoesImpostosGrEmp();
        if (op == null) {
            DialogsHelper.showError("Primeiro cadastre as Opções Tributárias (recurso 1816)!");
            this.btnCalcularReg1400.requestFocus();
            return;
        }
        // The calculation is refused only when all three register-1400 configurations are missing.
        // If any one of them is set, the calculation goes ahead.
        if (op.getConfigArqFiscaisReg1400OutrasEntradas() == null
                && op.getConfigArqFiscaisReg1400ProdAgropecuarios() == null
                && op.getConfigArqFiscaisReg1400ServicosTransporte() == null) {
            DialogsHelper.showError("Primeiro cadastre as Configurações de cálculo do registro 1400 no recurso de Opções Tributárias! ");
            this.btnCalcularReg1400.requestFocus();
            return;
        }

        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    String versao = ((VersaoSpedFiscal) cmbVersao.getSelectedItem()).getCodigo();
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
                    r.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
                    r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    r.setAttribute("versao", versao);
                    // The tax options checked above are passed on so the service can use the
                    // register-1400 configurations.
                    r.setAttribute("opcoesTributarias", op);

                    List<SpedFiscalValorAgregado> valoresAgregados = (List<SpedFiscalValorAgregado>) ServiceFactory.getServiceSped().execute(r, "getDadosValoresAgregados");

                    if (ToolMethods.isWithData(valoresAgregados)) {
                        // The panel list is emptied and the panel cleared before the new values
                        // are loaded. The panel then moves to the first record and its toolbar is
                        // enabled for it.
                        pnlReg1400.setList(new ArrayList<>());
                        pnlReg1400.clear();
                        pnlReg1400.setList(valoresAgregados);
                        pnlReg1400.first();
                        ContatoManageComponents.manageToolbarItens(pnlReg1400, 0, true);
                        DialogsHelper.showInfo("Dados calculados com sucesso!");

                    } else {
                        DialogsHelper.showError("Não foram encontrados dados relacionados a valores agregados!");
                    }

                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao calcular os dados das opera\u00f5es com cartões de créditos \n" + ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    /**
     * Consulta o serviço de SPED sobre o status final dos documentos fiscais do período.
     * Em caso de erro na consulta, retorna true.
     */
    private boolean validarDocumentosStatusFinal(SpedFiscal vo) {

        try {
            CoreRequestContext r = new CoreRequestContext();

            r.setAttribute("dataInicial", vo.getDataInicial());
            r.setAttribute("dataFinal", vo.getDataFinal());
            r.setAttribute("empresa", vo.getEmpresa());

            // The service answer is cast straight to boolean, so the service must return a
            // non-null Boolean.
            return (boolean) ServiceFactory.getServiceSped().execute(r, "validarDocumentosFiscaisStatusFinal");

        } catch (ExceptionService ex) {
            logger.error(ex.getMessage());
            DialogsHelper.showError("Erro ao pesquisar os documentos fiscais para fazer a avaliação de pendentes!");
        }

        return true;
    }

    private void adicionarOperacoesPagEletronico() {

        List<BaseFilter> restrictions = new ArrayList<>();

        // The same filter applies here: active PESSOA_PRIMARIA people only.
        restrictions.add(new BaseFilter("ativo", EnumConstantsCriteria.EQUAL, (short) 1));
        restrictions.add(new BaseFilter("tipoPessoa", EnumConstantsCriteria.EQUAL, EnumConstTipoPessoa.PESSOA_PRIMARIA.getEnumId()));

        List<Pessoa> pessoas = FinderFrame.find(CoreDAOFactory.getInstance().getDAOPessoa(), restrictions);
        List<SpedFiscalOperacaoPagEletronico> data = tblReg1601.getObjects();

        for (Pessoa pessoa : pessoas) {

            Predicate<SpedFiscalOperacaoPagEletronico> p2 = (SpedFiscalOperacaoPagEletronico e) -> {
                return e.getPessoaInstituicaoPagamento().equals(pessoa);
            };

            // A person is added only if no existing row already has them as payment institution.
            // This keeps one row per institution.
            Boolean b = !data.stream().anyMatch(p2);

            if (b) {
                SpedFiscalOperacaoPagEletronico s = new SpedFiscalOperacaoPagEletronico();
                s.setPessoaInstituicaoPagamento(pessoa);
                tblReg1601.addRow(s);

            }
        }
    }

    private void removerOperacoesPagEletronico() {

        tblReg1601.deleteSelectedRowsFromStandardTableModel(true);
    }

    private void calcularOperacoesPagamentoEletronico() {

        if (this.txtDataInicial.getCurrentDate() == null) {
            DialogsHelper.showInfo("Primeiro, informe a data inicial do arquivo!");
            this.txtDataInicial.requestFocus();
            return;
        }
        if (this.txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showInfo("Primeiro, informe a data final do arquivo!");
            this.txtDataFinal.requestFocus();
            return;
        }
        if (this.cmbVersao.getSelectedItem() == null) {
            DialogsHelper.showInfo("Primeiro, informe a versão do arquivo!");
            this.cmbVersao.requestFocus();
            return;
        }

        ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    String versao = ((VersaoSpedFiscal) cmbVersao.getSelectedItem()).getCodigo();
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("dataInicial", txtDataInicial.getCurrentDate());
                    r.setAttribute("dataFinal", txtDataFinal.getCurrentDate());
                    r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    r.setAttribute("versao", versao);
                    // The accounts listed in tblContasValores are sent as accounts to exclude from
                    // the electronic payment figures. An empty table excludes none.
                    r.setAttribute("contasExcluir", tblContasValores.getObjects());

                    List<SpedFiscalOperacaoPagEletronico> operacoesPagEletronico = (List<SpedFiscalOperacaoPagEletronico>) ServiceFactory.getServiceSped().execute(r, "getDadosOperacaoPagEletronico");

                    if (ToolMethods.isWithData(operacoesPagEletronico)) {
                        tblReg1601.addRows(operacoesPagEletronico, false);

                    } else {
                        DialogsHelper.showError("Não foram encontrados dados relacionados a operações com pagamentos eletrônicos!");
                    }

                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao calcular os dados das opera\u00f5es com pagamentos eletrônicos! \n" + ex.getMessage());
                }
            }
        };
        ThreadExecuteWithWait.execute(e);
    }

    private Produto getProdutoFromIdProduto(Long idProduto) {
        // The product service is taken from the Spring context, not from ServiceFactory.
        ServiceProdutoImpl service = (ServiceProdutoImpl) ConfApplicationContext.getBean(ServiceProdutoImpl.class);
        return (Produto) service.get(idProduto);
    }

    private void btnAdicionarContaActionPerformed() {
        List<ContaValores> contas;
        // When the financial option equals 1, the finder runs without its fixed restrictions.
        // Otherwise the standard restricted finder is used.
        if (Objects.equals(StaticObjects.getOpcaoFinanceira().getVisualizarSaldosMovFinancOutEmp(), (short) 1))
            contas = FinderFrame.findWithouFixedRest(CoreDAOFactory.getInstance().getDAOContaValores());
        else
            contas = FinderFrame.find(CoreDAOFactory.getInstance().getDAOContaValores());

        List<ContaValores> added = tblContasValores.getObjects();

        for (ContaValores conta : contas) {
            // Accounts already in the table are matched with Objects.equals, so choosing the same
            // account twice adds it only once.
            Optional<ContaValores> found = added.stream().filter(i -> Objects.equals(i, conta)).findFirst();
            if (!found.isPresent()) {
                tblContasValores.addRow(conta);
            }
        }

    }

    private void btnRemoverContaActionPerformed() {
        tblContasValores.deleteSelectedRowsFromStandardTableModel();
    }

}
