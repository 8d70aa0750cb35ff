package mentor.gui.frame.fiscal.spedfiscal;

import com.touchcomp.basementor.constants.enums.indicadorestoquesped.ConstEnumIndicadorEstoqueSped;
import com.touchcomp.basementor.model.vo.CorrecaoEstoqueSped;
import com.touchcomp.basementor.model.vo.Empresa;
import com.touchcomp.basementor.model.vo.EstoqueEscrituradoSped;
import com.touchcomp.basementor.model.vo.IndicadorEstoqueSped;
import com.touchcomp.basementor.model.vo.OutrasInfSpedFiscal;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.SpedFiscal;
import com.touchcomp.basementor.model.vo.VersaoSpedFiscal;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.indicadorestoquesped.ServiceIndicadorEstoqueSpedImpl;
import com.touchcomp.basementortools.tools.formatter.ToolFormatter;
import com.touchcomp.basementortools.tools.methods.ToolMethods;
import contato.swing.ContatoComboBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoRadioButton;
import contato.swing.ContatoTable;
import java.awt.event.ActionListener;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import mentor.dao.DAOFactory;
import mentor.gui.components.swing.entityfinder.EntityChangedListener;
import mentor.gui.components.swing.entityfinder.SearchEntityFrame;
import mentor.gui.controller.OptionMenuClass;
import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.BasePanel;
import mentor.gui.frame.framework.finder.FinderFrame;
import mentor.gui.frame.framework.wait.ExecuteWithWait;
import mentor.gui.frame.framework.wait.ThreadExecuteWithWait;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;
import mentor.validation.text.TextValidation;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;

public class SpedFiscalFrame extends BasePanel implements OptionMenuClass, EntityChangedListener, ActionListener {

    private final TLogger logger = TLogger.get(this.getClass());

    private OutrasInfSpedFiscal outrasInfSpedFiscal;
    private ContatoComboBox cmbVersao;
    // Bloco Outros
    private ContatoPanel pnlOutrasInf;

    private SearchEntityFrame pnlSpedAnteriorCorrecaoEstoque;

    private ContatoRadioButton rdbNaoReg1100;
    private ContatoRadioButton rdbNaoReg1200;
    private ContatoRadioButton rdbNaoReg1250;
    private ContatoRadioButton rdbNaoReg1300;
    private ContatoRadioButton rdbNaoReg1390;
    private ContatoRadioButton rdbNaoReg1400;
    private ContatoRadioButton rdbNaoReg1500;
    private ContatoRadioButton rdbNaoReg1600;
    private ContatoRadioButton rdbNaoReg1601;
    private ContatoRadioButton rdbNaoReg1700;
    private ContatoRadioButton rdbNaoReg1800;
    private ContatoRadioButton rdbNaoReg1960;
    private ContatoRadioButton rdbNaoReg1970;
    private ContatoRadioButton rdbNaoReg1980;
    private ContatoRadioButton rdbSimReg1100;
    private ContatoRadioButton rdbSimReg1200;
    private ContatoRadioButton rdbSimReg1250;
    private ContatoRadioButton rdbSimReg1300;
    private ContatoRadioButton rdbSimReg1390;
    private ContatoRadioButton rdbSimReg1400;
    private ContatoRadioButton rdbSimReg1500;
    private ContatoRadioButton rdbSimReg1600;
    private ContatoRadioButton rdbSimReg1601;
    private ContatoRadioButton rdbSimReg1700;
    private ContatoRadioButton rdbSimReg1800;
    private ContatoRadioButton rdbSimReg1960;
    private ContatoRadioButton rdbSimReg1970;
    private ContatoRadioButton rdbSimReg1980;

    private ContatoTable tblCorrecoesEstoque;
    private ContatoTable tblEstoqueEscriturado;
    private ContatoDateTextField txtDataFinal;


    private boolean validarOutrasInformacoesSped(final SpedFiscal vo) {
        boolean retValue = true;
        final OutrasInfSpedFiscal inf = vo.getOutrasInfSped();

        // The checks run in a fixed order and stop at the first missing answer, so only one error
        // shows at a time. Registers 1250, 1601, 1960, 1970 and 1980 are not checked here. This
        // assumes getOutrasInfSped() is not null.
        retValue = TextValidation.validateRequired(inf.getReg1100());
        if (!retValue) {
            DialogsHelper.showError("Informe se ocorreu averbação (conclusão) de exportação no período.");
            pnlOutrasInf.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(inf.getReg1200());
        if (!retValue) {
            DialogsHelper.showError("Informe se existem informações acerca de créditos de ICMS a  serem controlados, definidos pela Sefaz.");
            pnlOutrasInf.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(inf.getReg1300());
        if (!retValue) {
            DialogsHelper.showError("Informe se é comercio varejista de combustíveis.");
            pnlOutrasInf.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(inf.getReg1390());
        if (!retValue) {
            DialogsHelper.showError("Informe se o estabelecimento é  produtor de açúcar e/ou álcool carburante.");
            pnlOutrasInf.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(inf.getReg1400());
        if (!retValue) {
            DialogsHelper.showError("Informe se existem informações a serem prestadas neste e o registro é obrigatório em sua Unidade da Federação.");
            pnlOutrasInf.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(inf.getReg1500());
        if (!retValue) {
            DialogsHelper.showError("Informe se a empresa é distribuidora de energia e  ocorreu fornecimento de energia elétrica para consumidores de  outra UF.");
            pnlOutrasInf.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(inf.getReg1600());
        if (!retValue) {
            DialogsHelper.showError("Informe se realizou vendas com Cartão de Crédito ou de débito.");
            pnlOutrasInf.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(inf.getReg1700());
        if (!retValue) {
            DialogsHelper.showError("Informe se é obrigatório em sua unidade da federação o controle  de utilização de documentos fiscais em papel.");
            pnlOutrasInf.requestFocus();
            return false;
        }
        retValue = TextValidation.validateRequired(inf.getReg1800());
        if (!retValue) {
            DialogsHelper.showError("Informe se a empresa prestou serviços de transporte aéreo de  cargas e de passageiros.");
            pnlOutrasInf.requestFocus();
            return false;
        }
        return retValue;
    }

    /**
     * Any value other than 1 selects "Não". Each getter must be non-null, because shortValue() is
     * called on it directly. A null inf leaves the radio buttons as they are.
     */
    private void outrasInfSpedFiscalToScreen(final OutrasInfSpedFiscal inf) {
        if (inf != null) {
            if (inf.getReg1100().shortValue() == 1) {
                rdbSimReg1100.setSelected(true);
            } else {
                rdbNaoReg1100.setSelected(true);
            }
            if (inf.getReg1200().shortValue() == 1) {
                rdbSimReg1200.setSelected(true);
            } else {
                rdbNaoReg1200.setSelected(true);
            }
            if (inf.getReg1300().shortValue() == 1) {
                rdbSimReg1300.setSelected(true);
            } else {
                rdbNaoReg1300.setSelected(true);
            }
            if (inf.getReg1390().shortValue() == 1) {
                rdbSimReg1390.setSelected(true);
            } else {
                rdbNaoReg1390.setSelected(true);
            }
            if (inf.getReg1400().shortValue() == 1) {
                rdbSimReg1400.setSelected(true);
            } else {
                rdbNaoReg1400.setSelected(true);
            }
            if (inf.getReg1500().shortValue() == 1) {
                rdbSimReg1500.setSelected(true);
            } else {
                rdbNaoReg1500.setSelected(true);
            }
            if (inf.getReg1600().shortValue() == 1) {
                rdbSimReg1600.setSelected(true);
            } else {
                rdbNaoReg1600.setSelected(true);
            }
            if (inf.getReg1601().shortValue() == 1) {
                rdbSimReg1601.setSelected(true);
            } else {
                rdbNaoReg1601.setSelected(true);
            }
            if (inf.getReg1700().shortValue() == 1) {
                rdbSimReg1700.setSelected(true);
            } else {
                rdbNaoReg1700.setSelected(true);
            }
            if (inf.getReg1800().shortValue() == 1) {
                rdbSimReg1800.setSelected(true);
            } else {
                rdbNaoReg1800.setSelected(true);
            }
            if (inf.getReg1960().shortValue() == 1) {
                rdbSimReg1960.setSelected(true);
            } else {
                rdbNaoReg1960.setSelected(true);
            }
            if (inf.getReg1970().shortValue() == 1) {
                rdbSimReg1970.setSelected(true);
            } else {
                rdbNaoReg1970.setSelected(true);
            }
            if (inf.getReg1980().shortValue() == 1) {
                rdbSimReg1980.setSelected(true);
            } else {
                rdbNaoReg1980.setSelected(true);
            }
            if (inf.getReg1250().shortValue() == 1) {
                rdbSimReg1250.setSelected(true);
            } else {
                rdbNaoReg1250.setSelected(true);
            }
        }
    }

    /**
     * Puts the 1390, 1500, 1800, 1960, 1970, 1980 and 1250 choices into read-only mode. Registers
     * 1100, 1200, 1300, 1400, 1600, 1601 and 1700 stay editable.
     */
    private void disabledDadosBlock1() {
        rdbSimReg1390.setReadOnly();
        rdbNaoReg1390.setReadOnly();
        rdbSimReg1500.setReadOnly();
        rdbNaoReg1500.setReadOnly();
        rdbSimReg1800.setReadOnly();
        rdbNaoReg1800.setReadOnly();
        rdbSimReg1960.setReadOnly();
        rdbNaoReg1960.setReadOnly();
        rdbSimReg1970.setReadOnly();
        rdbNaoReg1970.setReadOnly();
        rdbSimReg1980.setReadOnly();
        rdbNaoReg1980.setReadOnly();
        rdbSimReg1250.setReadOnly();
        rdbNaoReg1250.setReadOnly();
    }

    @Override
    public void clearScreen() {
        super.clearScreen();

        // Every register defaults to "Não" after the screen is cleared.
        rdbNaoReg1100.setSelected(true);
        rdbNaoReg1200.setSelected(true);
        rdbNaoReg1300.setSelected(true);
        rdbNaoReg1390.setSelected(true);
        rdbNaoReg1400.setSelected(true);
        rdbNaoReg1500.setSelected(true);
        rdbNaoReg1600.setSelected(true);
        rdbNaoReg1601.setSelected(true);
        rdbNaoReg1700.setSelected(true);
        rdbNaoReg1800.setSelected(true);
        rdbNaoReg1960.setSelected(true);
        rdbNaoReg1970.setSelected(true);
        rdbNaoReg1980.setSelected(true);
        rdbNaoReg1250.setSelected(true);

        // The cached OutrasInfSpedFiscal is dropped so a new record does not reuse the previous
        // one.
        outrasInfSpedFiscal = null;

    }

    @Override
    public void editAction() throws ExceptionService {
    }

    private void calcularEstoqueEscriturado() {

        // The final date and the version are both needed to query the balances, so the user is
        // asked for each before any background work starts.
        if (txtDataFinal.getCurrentDate() == null) {
            DialogsHelper.showInfo("Primeiro, informe a data final do arquivo!");
            txtDataFinal.requestFocus();
            return;
        }

        if (cmbVersao.getSelectedItem() == null) {
            DialogsHelper.showInfo("Primeiro, informe a versão do arquivo!");
            cmbVersao.requestFocus();
            return;
        }

        final ExecuteWithWait e = new ExecuteWithWait() {

            @Override
            public void execute() {
                try {
                    String versao = ((VersaoSpedFiscal) cmbVersao.getSelectedItem()).getCodigo();
                    CoreRequestContext r = new CoreRequestContext();
                    r.setAttribute("dataEstoque", txtDataFinal.getCurrentDate());
                    r.setAttribute("empresa", StaticObjects.getLogedEmpresa());
                    r.setAttribute("versao", versao);

                    // The result is requested again through getDadosEstoque, which builds its own
                    // request context with the same three attributes.
                    List estoqueEscriturado = getDadosEstoque(versao, txtDataFinal.getCurrentDate(), StaticObjects.getLogedEmpresa());

                    // New rows are appended to whatever is already in the table, so running this
                    // twice without removing rows lists each balance twice.
                    if (ToolMethods.isWithData(estoqueEscriturado)) {
                        tblEstoqueEscriturado.addRows(estoqueEscriturado, false);
                    } else {
                        DialogsHelper.showError("Nenhum saldo de produtos encontrado para a empresa no período apurado!");
                    }
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar Sped: \n" + ex.getMessage());
                }
            }
        };

        ThreadExecuteWithWait.execute(e);
    }

    private List getDadosEstoque(String versao, Date date, Empresa empresa) throws ExceptionService {
        CoreRequestContext r = new CoreRequestContext();
        r.setAttribute("dataEstoque", date);
        r.setAttribute("empresa", empresa);
        r.setAttribute("versao", versao);
        List estoqueEscriturado = (List) ServiceFactory.getServiceSped().execute(r, "getDadosEstoqueEscrituradoSped");
        return estoqueEscriturado;
    }

    private void removerEstoqueEscriturado() {
        tblEstoqueEscriturado.deleteSelectedRowsFromStandardTableModel(true);
    }

    /**
     * Links each table row to the Sped being saved and then returns the table's own object list.
     */
    private List<EstoqueEscrituradoSped> getEstoqueEscriturado(SpedFiscal vo) {
        for (Object o : tblEstoqueEscriturado.getObjects()) {
            EstoqueEscrituradoSped e = (EstoqueEscrituradoSped) o;
            e.setSpedFiscal(vo);
        }
        return tblEstoqueEscriturado.getObjects();
    }

    private boolean validarBlocoC(SpedFiscal vo) {

        // Any of C101, C110, C140 or C170 needs both C100 and C190. For example C170 = 1 with C190
        // = 0 is rejected. This only works if the flags are non-null, because equals is called on
        // each getter's result.
        if (
                (vo.getGerarBlocoC101().equals((short) 1)
                        || vo.getGerarBlocoC110().equals((short) 1)
                        || vo.getGerarBlocoC140().equals((short) 1)
                        || vo.getGerarBlocoC170().equals((short) 1))
                        &&
                        (vo.getGerarBlocoC100().equals((short) 0)
                                || vo.getGerarBlocoC190().equals((short) 0))) {
            DialogsHelper.showError("Para informar qualquer registro do bloco C deve ser informado os registros C100 e C190");
            return false;
        }
        return true;
    }

    private void btnAddCorrecoesEstoqueActionPerformed() {
        List<IndicadorEstoqueSped> indicadores = getBean(ServiceIndicadorEstoqueSpedImpl.class).findAll();
        IndicadorEstoqueSped sel = (IndicadorEstoqueSped) DialogsHelper.showInputDialog("Selecione um tipo de estoque", "", indicadores.toArray());
        if (sel == null) {
            return;
        }

        Pessoa parceiro = null;

        // Only own stock goes without a partner. Any other indicator needs a person, and
        // cancelling the person search cancels the whole add.
        if (!sel.getTipo().equals(ConstEnumIndicadorEstoqueSped.ESTOQUE_PROPRIO.value)) {
            parceiro = (Pessoa) FinderFrame.findOne(DAOFactory.getInstance().getDAOPessoa());

            if (parceiro == null) {
                return;
            }
        }

        List<Produto> produtos = FinderFrame.find(DAOFactory.getInstance().getDAOProduto());
        List<CorrecaoEstoqueSped> dados = tblCorrecoesEstoque.getObjects();

        for (Produto produto : produtos) {
            // Skips products that already have a row with the same product and indicator. The
            // partner is not part of this check, so the same product and indicator under a second
            // partner is not added.
            Optional<CorrecaoEstoqueSped> found = dados.stream().filter(i -> i.getProduto().equals(produto) && i.getIndicadorEstoqueSped().equals(sel)).findFirst();
            if (!found.isPresent()) {
                CorrecaoEstoqueSped c = new CorrecaoEstoqueSped();

                c.setProduto(produto);
                c.setIndicadorEstoqueSped(sel);
                c.setParceiro(parceiro);
                // Marks these rows as entered by hand, unlike the rows that compararSpeds builds
                // with 0.
                c.setInformadoManual((short) 1);

                tblCorrecoesEstoque.addRow(c);
            }
        }
    }

    private void btnCalcularCorrecoesEstoqueActionPerformed() {

        SpedFiscal sped = (SpedFiscal) pnlSpedAnteriorCorrecaoEstoque.getCurrentObject();

        if (sped == null) {
            DialogsHelper.showInfo("Primeiro, selecione o Sped anterior para ser comparado.");
            return;
        }

        // Any answer other than the first option (0) cancels the action, including closing the
        // dialog.
        if (0 != DialogsHelper.showQuestion("As correções existentes serão removidads, continuar?")) {
            return;
        }

        ExecuteWithWait e = new ExecuteWithWait() {
            @Override
            public void execute() {
                try {
                    // The table is cleared on the worker thread before the reload, so a failure
                    // while loading leaves the table empty rather than restoring the earlier rows.
                    tblCorrecoesEstoque.clear();

                    // The balances are recalculated with the earlier Sped's own version, final
                    // date and company, not with the values on screen, so both sides of the
                    // comparison use the same basis.
                    List<EstoqueEscrituradoSped> estoqueEscriturado = getDadosEstoque(sped.getVersaoSpedFiscal().getCodigo(), sped.getDataFinal(), sped.getEmpresa());
                    compararSpeds(sped, estoqueEscriturado);

                    DialogsHelper.showInfo("Processo finalizado.");
                } catch (ExceptionService ex) {
                    logger.error(ex.getClass(), ex);
                    DialogsHelper.showError("Erro ao gerar Sped: \n" + ex.getMessage());
                }
            }
        };

        ThreadExecuteWithWait.execute(e, "Carregando saldos e comparando. Isto deve levar alguns minutos de acordo com o volume de dados.");

    }

    /**
     * Builds automatic correction rows (informadoManual = 0) from the saved stock of an earlier
     * Sped and the balances recalculated for the same date, company and version. It expects the
     * correction table to be empty already, because the caller clears it first.
     */
    private void compararSpeds(SpedFiscal sped, List<EstoqueEscrituradoSped> estoqueEscriturado) {

        // Copy of the previous balances. Each one that finds a match is taken out, so what is left
        // at the end is the balances that did not appear in the current stock.
        List<EstoqueEscrituradoSped> temp = new LinkedList<>(sped.getEstoqueEscrituradoSped());

        for (EstoqueEscrituradoSped estAnt : sped.getEstoqueEscrituradoSped()) {
            // searchFor shrinks estoqueEscriturado, so the loop below over the current balances
            // sees only those with no counterpart in the previous Sped.
            EstoqueEscrituradoSped found = searchFor(estAnt, estoqueEscriturado);
            if (found != null) {
                temp.remove(estAnt);

                // Both quantities are rounded to 3 decimals before they are compared, so float
                // noise below 0.001 makes no correction. For example 10.0004 and 10.0 both round
                // to 10.0 and give no row, while 10.002 against 10.0 gives a difference of 0.002.
                Double qtdeAnterior = ToolFormatter.arrredondarNumero(estAnt.getQuantidade(), 3);
                Double qtdeAtual = ToolFormatter.arrredondarNumero(found.getQuantidade(), 3);

                if (Math.abs(qtdeAnterior - qtdeAtual) >= 0.001) {
                    // The difference is current minus previous. A previous 5.000 and a current
                    // 3.500 give -1.5.
                    addNewCorrecao(found.getIdProduto(), found.getIndicadorEstoqueSped(), found.getPessoa(), qtdeAtual - qtdeAnterior);
                }
            }
        }

        // Saldos atuais sem correspondente no Sped anterior.
        for (EstoqueEscrituradoSped est : estoqueEscriturado) {
            Double qtde = ToolFormatter.arrredondarNumero(est.getQuantidade(), 3);
            // A balance with no previous counterpart adds a correction for its whole current
            // quantity.
            addNewCorrecao(est.getIdProduto(), est.getIndicadorEstoqueSped(), est.getPessoa(), qtde);
        }

        // Zerar os estoques antigos que não foram enviados.
        for (EstoqueEscrituradoSped est : temp) {
            Double qtde = ToolFormatter.arrredondarNumero(est.getQuantidade(), 3);
            // A previous balance that is missing from the current stock is reversed with its
            // negated quantity. For example 7.25 becomes -7.25.
            addNewCorrecao(est.getIdProduto(), est.getIndicadorEstoqueSped(), est.getPessoa(), qtde * -1.0);
        }

    }

    // Remove o item encontrado da lista para que restem apenas os saldos sem correspondente.
    private EstoqueEscrituradoSped searchFor(EstoqueEscrituradoSped estAnt, List<EstoqueEscrituradoSped> estoqueEscriturado) {
        EstoqueEscrituradoSped found = null;
        for (int i = 0; i < estoqueEscriturado.size(); i++) {
            EstoqueEscrituradoSped temp = estoqueEscriturado.get(i);
            boolean ret = Objects.equals(estAnt.getIdProduto(), temp.getIdProduto())
                    && Objects.equals(estAnt.getIndicadorEstoqueSped(), temp.getIndicadorEstoqueSped())
                    && Objects.equals(estAnt.getPessoa(), temp.getPessoa());
            if (ret) {
                found = temp;
                estoqueEscriturado.remove(found);
                break;
            }
        }
        return found;
    }

    private void addNewCorrecao(Long idProduto, IndicadorEstoqueSped indicadorEstoqueSped, Pessoa pessoa, Double quantidade) {
        CorrecaoEstoqueSped c = new CorrecaoEstoqueSped();

        c.setProduto(getProdutoFromIdProduto(idProduto));
        c.setIndicadorEstoqueSped(indicadorEstoqueSped);
        c.setParceiro(pessoa);
        c.setQtdDiferenca(quantidade);
        c.setInformadoManual((short) 0);

        tblCorrecoesEstoque.addRow(c);
    }

    @Override
    public void objectChanged(Object change, Object source) {
    }

    @Override
    public void objectFindChanged(Object change, Object source) {
    }
}
