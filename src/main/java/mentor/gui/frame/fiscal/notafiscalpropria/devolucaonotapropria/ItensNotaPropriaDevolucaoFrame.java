/*
 * Builds the item list of a new own-issued return invoice from the source documents chosen earlier
 * in a wizard, and hands the finished invoice back to the wizard. showPanel reads the new invoice
 * and the source lists (third-party invoices, NFC-e or own invoices) from the parameter map and
 * fills the product table. Each row is an untyped HashMap with the keys "itemNotaPropria",
 * "grades", "devolver" and "numeroSerieNota"; each grade entry is a HashMap with "grade" and
 * "qtdeDevolver". isValidNext checks the rows marked for return. closePanel with action 1 then
 * turns those rows into priced and taxed items, fills the fiscal book summary and document
 * references, and stores the invoice under "notaPropria". showPanel must run before closePanel,
 * because every field closePanel uses is set from the map there.
 */
package mentor.gui.frame.fiscal.notafiscalpropria.devolucaonotapropria;

import com.touchcomp.basementor.constants.enums.nfe.EnumConstNFeIndicadorPresConsumidor;
import com.touchcomp.basementor.constants.enums.piscofins.EnumConstTipoAliquotaPisCofins;
import com.touchcomp.basementor.model.vo.CentroEstoque;
import com.touchcomp.basementor.model.vo.Cfop;
import com.touchcomp.basementor.model.vo.DocumentosRefNFCePR;
import com.touchcomp.basementor.model.vo.DocumentosRefNFPropriaPR;
import com.touchcomp.basementor.model.vo.Endereco;
import com.touchcomp.basementor.model.vo.EstoqueTerceiros;
import com.touchcomp.basementor.model.vo.GradeCor;
import com.touchcomp.basementor.model.vo.GradeItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.GradeItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.GrupoDocumentosRefPR;
import com.touchcomp.basementor.model.vo.IncidenciaIcms;
import com.touchcomp.basementor.model.vo.ItemNotaFiscalPropria;
import com.touchcomp.basementor.model.vo.ItemNotaLivroFiscal;
import com.touchcomp.basementor.model.vo.ItemNotaTerceiros;
import com.touchcomp.basementor.model.vo.LocalEntregaNFPropria;
import com.touchcomp.basementor.model.vo.LocalRetiradaNFPropria;
import com.touchcomp.basementor.model.vo.LoteFabricacao;
import com.touchcomp.basementor.model.vo.ModeloFiscal;
import com.touchcomp.basementor.model.vo.NFCe;
import com.touchcomp.basementor.model.vo.NFCeItem;
import com.touchcomp.basementor.model.vo.NaturezaOperacao;
import com.touchcomp.basementor.model.vo.NotaFiscalPropria;
import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementor.model.vo.Pessoa;
import com.touchcomp.basementor.model.vo.Produto;
import com.touchcomp.basementor.model.vo.RelacionamentoPessoaItemNotaPropria;
import com.touchcomp.basementor.model.vo.UnidadeFederativa;
import com.touchcomp.basementorexceptions.exceptions.ExceptionBase;
import com.touchcomp.basementorexceptions.exceptions.impl.validacaodados.ExceptionValidacaoDados;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.components.calculovalores.BaseCalculoValores;
import com.touchcomp.basementorservice.helpers.impl.notapropria.HelperItemNotaPropria;
import com.touchcomp.basementorservice.service.impl.notafiscalpropria.SCompToolsContabilNotaPropria;
import com.touchcomp.basementorspringcontext.Context;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import contato.swing.ContatoSplitPane;
import contato.swing.ContatoTable;
import contato.swing.wizard.WizardInterface;

import contatocore.util.ContatoFormatUtil;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.notafiscalpropria.devolucaonotapropria.model.GradeNotaPropriaDevColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.devolucaonotapropria.model.GradeNotaPropriaDevTableModel;
import mentor.gui.frame.fiscal.notafiscalpropria.devolucaonotapropria.model.ItemNotaPropriaDevColumnModel;
import mentor.gui.frame.fiscal.notafiscalpropria.devolucaonotapropria.model.ItemNotaPropriaDevTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionCFOPNotFound;
import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionCategoriaSTNotFound;
import mentorcore.exceptions.ExceptionParametrizacaoCtbModFiscalNotFound;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaPropria;

/**
 * Two tables side by side: products on the left, the grades of the selected product on the right.
 * Both show the same row maps that the creation methods build and that isValidNext and
 * getItensDevolvidos read back, so the map keys must match across all of them.
 */
public class ItensNotaPropriaDevolucaoFrame extends JPanel implements WizardInterface {

    /**
     * The invoice under construction, taken from the "notaPropriaNew" entry of the parameter map.
     * Every item created here points to it, and closePanel replaces its items, taxes, fiscal books
     * and references.
     */
    private NotaFiscalPropria notaPropriaNew;
    private static final TLogger logger = TLogger.get(ItensNotaPropriaDevolucaoFrame.class);
    /**
     * The map received in showPanel. closePanel returns this same instance, adding "notaPropria"
     * only when the whole build succeeds.
     */
    private HashMap params;
    /**
     * The source-document lists. createItemNotaPropria decides which one is non-empty and fills
     * the table from it. setReferencias reads notasPropriasOld and nfceOld again when the invoice
     * is closed.
     */
    List<NotaFiscalPropria> notasPropriasOld;
    List<NotaFiscalTerceiros> notasTerceirosOld;
    List<NFCe> nfceOld;
    private ContatoSplitPane contatoSplitPane1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    /**
     * Shows the grade maps of the row selected in tblProdutos; it starts empty and is refilled by
     * the selection listener.
     */
    private ContatoTable tblGrades;
    private ContatoTable tblProdutos;

    /**
     * initTable must run after initComponents, because it replaces the placeholder models that
     * initComponents installs.
     */
    public ItensNotaPropriaDevolucaoFrame() {
        initComponents();
        initTable();
    }

    /**
     * Lays out the split pane with the product table on the left and the grade table on the right.
     * The four-column placeholder models set here exist only until initTable swaps in the real
     * models.
     */
    private void initComponents() {
        this.contatoSplitPane1 = new ContatoSplitPane();
        this.jScrollPane1 = new JScrollPane();
        this.tblProdutos = new ContatoTable();
        this.jScrollPane2 = new JScrollPane();
        this.tblGrades = new ContatoTable();

        setLayout(new GridBagLayout());

        // The left pane is given a wider minimum and preferred width than the grade pane (750
        // against 400 pixels), so the product columns get most of the room.
        this.jScrollPane1.setMinimumSize(new Dimension(750, 400));
        this.jScrollPane1.setPreferredSize(new Dimension(750, 400));

        this.tblProdutos.setModel(new DefaultTableModel(new Object[][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        this.jScrollPane1.setViewportView(this.tblProdutos);
        this.contatoSplitPane1.setLeftComponent(this.jScrollPane1);

        this.jScrollPane2.setMinimumSize(new Dimension(400, 400));
        this.jScrollPane2.setPreferredSize(new Dimension(400, 400));

        this.tblGrades.setModel(new DefaultTableModel(new Object[][] {{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[] {"Title 1", "Title 2", "Title 3", "Title 4"}));
        this.jScrollPane2.setViewportView(this.tblGrades);
        this.contatoSplitPane1.setRightComponent(this.jScrollPane2);

        // A single constraint with BOTH fill and weight 1.0 on both axes makes the split pane take
        // the whole panel whenever it is resized.
        final GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        add(this.contatoSplitPane1, gridBagConstraints);
    }

    /**
     * Installs the real table and column models and wires row selection in the product table to
     * the grade table.
     */
    private void initTable() {
        // The anonymous subclass repaints the whole product table after every cell edit, not only
        // the edited cell, so other cells in the row are redrawn together with the new value.
        tblProdutos.setModel(
                new ItemNotaPropriaDevTableModel(new ArrayList()) {

                    @Override
                    public void setValueAt(Object aValue, int row, int column) {
                        super.setValueAt(aValue, row, column);
                        tblProdutos.repaint();
                    }
                });
        tblProdutos.setColumnModel(new ItemNotaPropriaDevColumnModel());
        tblProdutos.setReadWrite();
        // The grade model starts with no list; it gets rows only when a product row is selected.
        tblGrades.setModel(new GradeNotaPropriaDevTableModel(null));
        tblGrades.setColumnModel(new GradeNotaPropriaDevColumnModel());
        // Each time the product selection changes, the "grades" list of the newly selected row map
        // is loaded into the grade table. The quantities a user edits there are the "qtdeDevolver"
        // values that validation and getItensDevolvidos read later.
        tblProdutos.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                HashMap h = (HashMap) tblProdutos.getSelectedObject();
                // No row is selected, for example after the selection is cleared. In that case the
                // grade table keeps whatever it showed before.
                if (h != null) {
                    tblGrades.addRows((List) h.get("grades"), false);
                }
            }
        });
    }

    /**
     * Caches the wizard map and its entries, then builds the table rows. The casts expect
     * "notaPropriaNew" to be a NotaFiscalPropria and the three "...Old" entries to be lists. A
     * missing list entry comes back as null, which createItemNotaPropria treats the same as an
     * empty list. The action argument is not read.
     */
    public void showPanel(HashMap parameters, int action) {
        this.params = parameters;
        this.notaPropriaNew = (NotaFiscalPropria) params.get("notaPropriaNew");
        this.notasTerceirosOld = (List) params.get("notasTerceirosOld");
        this.notasPropriasOld = (List) params.get("notasPropriasOld");
        this.nfceOld = (List) params.get("nfceOld");
        // Fills the product table. This must come after the four fields above are set, because the
        // creation methods read them rather than the map.
        createItemNotaPropria(params);
    }

    /**
     * Only action 1 builds the invoice; any other action returns the map unchanged. Each failure
     * is logged and shown in a dialog, and the map is then returned without "notaPropria".
     * notaPropriaNew itself may already hold the new items by that point.
     */
    public HashMap closePanel(int action) {
        HashMap h = this.params;
        if (action == 1) {
            try {
                // The items are set first because the tax calculation and the fiscal book summary
                // below both read them back from the invoice.
                this.notaPropriaNew.setItensNotaPropria((getItensDevolvidos()));
                // Computes taxes for all returned items. It uses the UF of the issuing company's
                // city, the customer billing unit, document situation, consumer-final indicator,
                // emission date and nature of operation of the new invoice, together with the
                // global billing, accounting and tax options.
                new CalculosImpFiscaisNotaPropria().calcularImpostosFiscaisItNotaPropria(this.notaPropriaNew.getItensNotaPropria(), this.notaPropriaNew.getEmpresa().getPessoa().getEndereco().getCidade().getUf(), this.notaPropriaNew.getUnidadeFatCliente(), this.notaPropriaNew.getSituacaoDocumento(), this.notaPropriaNew.getEmpresa(), this.notaPropriaNew.getIndicadorConsumidorFinal(), StaticObjects.getOpcoesFaturamento(), this.notaPropriaNew.getDataEmissaoNota(), StaticObjects.getEmpresaContabil(), StaticObjects.getOpcoesImpostosEmp(), this.notaPropriaNew.getNaturezaOperacao());
                // The fiscal book summary is built from the items after their taxes are computed.
                // Running it before the line above would summarise uncomputed values.
                this.notaPropriaNew.setLivrosFiscais(CoreUtilityFactory.getUtilityNotaFiscalPropria().getLivroFiscaisResumo(notaPropriaNew.getItensNotaPropria(), new ArrayList(), this.notaPropriaNew.getModeloDocFiscal(), this.notaPropriaNew.getSituacaoDocumento()));
                // Runs last, only after items and taxes succeeded, so a failed build leaves no new
                // reference group.
                setReferencias();
                h.put("notaPropria", this.notaPropriaNew);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (ExceptionCategoriaSTNotFound ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (ExceptionCalculoICMS ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (ExceptionCalculoIPI ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (ExceptionCalculoPisCofins ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (Exception ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
        return h;
    }

    /**
     * Blocks the wizard's next step when a row marked for return has no fiscal model, or when none
     * of its grades has a positive return quantity. Rows not marked are ignored. Every creation
     * path stores a Boolean under "devolver", and the unboxing in the if relies on that. For
     * example, a marked row with grade quantities 0 and 0 fails, while 0 and 1 passes.
     */
    public boolean isValidNext() {
        for (Object o : tblProdutos.getObjects()) {
            HashMap h = (HashMap) o;
            Boolean devolver = (Boolean) h.get("devolver");
            ItemNotaFiscalPropria vo = (ItemNotaFiscalPropria) h.get("itemNotaPropria");
            List grades = (List) h.get("grades");
            // The fiscal model is required because getItensDevolvidos reads its physical-movement
            // flag and all the tax lookups read its sub-models.
            if (devolver) {
                if (vo.getModeloFiscal() == null) {
                    DialogsHelper.showError("Informe Modelo Fiscal para todos os itens a serem devolvidos!");
                    return false;
                }
                boolean achou = false;
                // The loop does not stop at the first positive quantity. It only needs one such
                // grade per product, so the flag just records that at least one was seen.
                for (Object ob : grades) {
                    HashMap hash = (HashMap) ob;
                    Double qtdeDevolver = (Double) hash.get("qtdeDevolver");
                    if (qtdeDevolver > 0) {
                        achou = true;
                    }
                }
                if (!achou) {
                    DialogsHelper.showError("Informe a quantidade a ser devolvida para ao menos uma grade de cada produto.");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Going back is never blocked by this step.
     */
    public boolean isValidPrior() {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }

    @Override
    public String getDescription() {
        return "";
    }

    // ----------------------------CRIA % ATRIBUTOS DO ITEM DA NOTA PROPRIA --------------
    private void createItemNotaPropria(HashMap h) {
        // Third-party invoices take priority. NFC-e are used only when no third-party invoice is
        // present, and own invoices only when both other lists are empty or null. Delivery and
        // pickup addresses are copied only on the own-invoice path, using the flags in the wizard
        // map h.
        if (notasTerceirosOld == null || notasTerceirosOld.isEmpty()) {
            if (nfceOld == null || nfceOld.isEmpty()) {
                createItemNotaPropriaFromNotaPropria();
                copiarEnderecosNFPropria(notaPropriaNew, notasPropriasOld, h);
            } else {
                createItemNotaPropriaFromNFCe();
            }
        } else {
            createItemNotaPropriaFromNotaTerceiros();
            copiarEnderecosNFTerceiros(notaPropriaNew, notasTerceirosOld);
        }
    }

    // ITEM LIVRO FISCAL -----------------------------------------------
    private ItemNotaLivroFiscal createItemNotaLivroFiscal(ItemNotaLivroFiscal ilt, ItemNotaFiscalPropria ip, UnidadeFederativa uf) {
        // Copies the fiscal book values of a source item, field by field, into a new record tied
        // to the new item ip. The source record is never changed. Many of the copied rates, such
        // as CFOP and the ICMS, IPI and PIS/COFINS rates, are overwritten again for returned items
        // by the lookups in getItensDevolvidos.
        ItemNotaLivroFiscal ilp = new ItemNotaLivroFiscal();
        ilp.setAliqImpostosEstimada(ilt.getAliqImpostosEstimada());
        ilp.setAliquotaCIDE(ilt.getAliquotaCIDE());
        ilp.setAliquotaCofins(ilt.getAliquotaCofins());
        ilp.setAliquotaCofinsQtde(ilt.getAliquotaCofinsQtde());
        ilp.setAliquotaContSoc(ilt.getAliquotaContSoc());
        ilp.setAliquotaFunrural(ilt.getAliquotaFunrural());
        ilp.setAliquotaICMSSimples(ilt.getAliquotaICMSSimples());
        ilp.setAliquotaIcms(ilt.getAliquotaIcms());
        ilp.setAliquotaIcmsST(ilt.getAliquotaIcmsST());
        ilp.setAliquotaInss(ilt.getAliquotaInss());

        ilp.setAliquotaIpi(ilt.getAliquotaIpi());

        ilp.setAliquotaIrrf(ilt.getAliquotaIrrf());
        ilp.setAliquotaIss(ilt.getAliquotaIss());
        ilp.setAliquotaLei10833(ilt.getAliquotaLei10833());
        ilp.setAliquotaOutros(ilt.getAliquotaOutros());

        ilp.setAliquotaPis(ilt.getAliquotaPis());
        ilp.setAliquotaPisQtde(ilt.getAliquotaPisQtde());
        ilp.setAliquotaSestSenat(ilt.getAliquotaSestSenat());
        ilp.setBaseCalcIcmsFreteST(ilt.getBaseCalcIcmsFreteST());
        ilp.setCalcularIcmsST(ilt.getCalcularIcmsST());
        ilp.setCategoriaSt(ilt.getCategoriaSt());
        ilp.setCfop(ilt.getCfop());
        ilp.setDescontoPadraoIcmsST(ilt.getDescontoPadraoIcmsST());
        ilp.setFreteIcmsST(ilt.getFreteIcmsST());
        ilp.setIndPeriodoApuracao(ilt.getIndPeriodoApuracao());
        ilp.setIndiceAlteracaoIcmsST(ilt.getIndiceAlteracaoIcmsST());
        // Ties the new fiscal record to the new item rather than to the source item.
        ilp.setItemNotaFiscalPropria(ip);
        ilp.setModalidadeIcmsSt(ilt.getModalidadeIcmsSt());
        ilp.setPercRedBcInss(ilt.getPercRedBcInss());
        ilp.setPercRedContSoc(ilt.getPercRedContSoc());
        ilp.setPercRedFunrural(ilt.getPercRedFunrural());
        ilp.setPercRedIrrf(ilt.getPercRedIrrf());
        ilp.setPercRedLei10833(ilt.getPercRedLei10833());
        ilp.setPercRedOutros(ilt.getPercRedOutros());
        ilp.setPercRedSestSenat(ilt.getPercRedSestSenat());
        ilp.setPercReducaoBCIcms(ilt.getPercReducaoBCIcms());
        ilp.setQtdCombTempAmb(ilt.getQtdCombTempAmb());
        ilp.setQuantidadeBCCIDE(ilt.getQuantidadeBCCIDE());
        ilp.setUfConsumoComb(ilt.getUfConsumoComb());
        ilp.setUfIcmsSt(ilt.getUfIcmsSt());
        ilp.setValorCIDE(ilt.getValorCIDE());
        ilp.setValorICMSSimples(ilt.getValorICMSSimples());
        ilp.setValorSestSenat(ilt.getValorSestSenat());
        ilp.setValorTotal(ilt.getValorTotal());
        ilp.setValorStCustoCompTotNota(ilt.getValorStCustoCompTotNota());
        ilp.setVlrImpostosEstimado(ilt.getVlrImpostosEstimado());
        ilp.setVrBCCofins(ilt.getVrBCCofins());
        ilp.setVrBCCustoICMSST(ilt.getVrBCCustoICMSST());
        ilp.setVrBCDevICMSST(ilt.getVrBCDevICMSST());
        ilp.setVrBCICMSSTRet(ilt.getVrBCICMSSTRet());
        ilp.setVrBCImpostoImp(ilt.getVrBCImpostoImp());

        ilp.setVrBCPis(ilt.getVrBCPis());
        ilp.setVrBcCalculoIcms(ilt.getVrBcCalculoIcms());
        ilp.setVrBcCalculoIcmsSt(ilt.getVrBcCalculoIcmsSt());
        ilp.setVrCofins(ilt.getVrCofins());
        ilp.setVrCofinsSt(ilt.getVrCofinsSt());
        ilp.setVrContSoc(ilt.getVrContSoc());
        ilp.setVrCustoICMSST(ilt.getVrCustoICMSST());
        ilp.setVrDespAduaneira(ilt.getVrDespAduaneira());
        ilp.setVrDevICMSST(ilt.getVrDevICMSST());
        ilp.setVrDifAliquota(ilt.getVrDifAliquota());
        ilp.setVrFunrural(ilt.getVrFunrural());
        ilp.setVrIcmsDesonerado(ilt.getVrIcmsDesonerado());
        ilp.setVrICMSSTRet(ilt.getVrICMSSTRet());
        ilp.setVrIcms(ilt.getVrIcms());
        ilp.setVrIcmsIsento(ilt.getVrIcmsIsento());

        ilp.setVrIcmsOutros(ilt.getVrIcmsOutros());
        ilp.setVrIcmsSemAprov(ilt.getVrIcmsSemAprov());
        ilp.setVrIcmsSt(ilt.getVrIcmsSt());
        ilp.setVrIcmsTributado(ilt.getVrIcmsTributado());
        ilp.setVrImpostoImportacao(ilt.getVrImpostoImportacao());

        ilp.setVrInss(ilt.getVrInss());
        ilp.setVrInssNaoRetido(ilt.getVrInssNaoRetido());
        ilp.setVrIof(ilt.getVrIof());

        ilp.setVrIpiComercio(ilt.getVrIpiComercio());
        ilp.setVrIpiTributado(ilt.getVrIpiTributado());
        ilp.setVrIpiIndustria(ilt.getVrIpiIndustria());
        ilp.setVrIpiIsento(ilt.getVrIpiIsento());
        ilp.setVrIpiObservacao(ilt.getVrIpiObservacao());
        ilp.setVrIpiOutros(ilt.getVrIpiOutros());

        ilp.setVrIrrf(ilt.getVrIrrf());
        ilp.setVrIss(ilt.getVrIss());
        ilp.setVrLei10833(ilt.getVrLei10833());
        ilp.setVrNaoTribICMS(ilt.getVrNaoTribICMS());
        ilp.setVrOutros(ilt.getVrOutros());
        ilp.setVrPis(ilt.getVrPis());
        ilp.setVrPisSt(ilt.getVrPisSt());

        // Replaces the UF copied from the source a few lines above with the uf argument. The
        // callers pass the UF of the source invoice company's city.
        ilp.setUfConsumoComb(uf);
        return ilp;
    }

    /**
     * Despite the declared element type, the returned list holds HashMaps with "grade" (a new
     * own-invoice grade) and "qtdeDevolver". Colour, lot, physical movement, quantity and cost
     * come from the third-party grade. Date, stock center, company, conversion factor and
     * entry/exit flag come from the new item and its invoice, so ip must already have its invoice
     * and stock center set.
     */
    private List<GradeItemNotaFiscalPropria> createGradesItemNotaPropriaFromItemTerceiros(List<GradeItemNotaTerceiros> grade, ItemNotaFiscalPropria ip) {
        List gradesProprias = new ArrayList();
        for (GradeItemNotaTerceiros gt : grade) {
            GradeItemNotaFiscalPropria gp = new GradeItemNotaFiscalPropria();
            // The entry/exit date comes from the new invoice, not from the source grade.
            gp.setDataEntradaSaida(ip.getNotaFiscalPropria().getDataEntradaSaida());
            gp.setGradeCor(gt.getGradeCor());
            gp.setLoteFabricacao(gt.getLoteFabricacao());
            gp.setMovimentacaoFisica(gt.getMovimentacaoFisica());
            gp.setQuantidade(gt.getQuantidade());
            gp.setValorCusto(gt.getValorCusto());

            gp.setCentroEstoque(ip.getCentroEstoque());
            gp.setEmpresa(ip.getNotaFiscalPropria().getEmpresa());
            gp.setFatorConversao(ip.getFatorConversao());
            gp.setEntradaSaida(ip.getNotaFiscalPropria().getNaturezaOperacao().getEntradaSaida());
            HashMap h = new HashMap();
            h.put("grade", gp);
            // Starts with the full original quantity. By default a whole grade is returned unless
            // the user lowers it in the grade table.
            h.put("qtdeDevolver", gp.getQuantidade());
            gradesProprias.add(h);
        }
        return gradesProprias;
    }

    /**
     * Same construction as the third-party version, but reading own-invoice grades. It also
     * returns HashMaps with "grade" and "qtdeDevolver", each starting at the full original
     * quantity.
     */
    private List<GradeItemNotaFiscalPropria> createGradesItemNotaPropriaFromItemPropria(List<GradeItemNotaFiscalPropria> grade, ItemNotaFiscalPropria ip) {
        List gradesProprias = new ArrayList();
        for (GradeItemNotaFiscalPropria gt : grade) {
            GradeItemNotaFiscalPropria gp = new GradeItemNotaFiscalPropria();
            gp.setDataEntradaSaida(ip.getNotaFiscalPropria().getDataEntradaSaida());
            gp.setGradeCor(gt.getGradeCor());
            gp.setLoteFabricacao(gt.getLoteFabricacao());
            gp.setMovimentacaoFisica(gt.getMovimentacaoFisica());
            gp.setQuantidade(gt.getQuantidade());
            gp.setValorCusto(gt.getValorCusto());

            gp.setCentroEstoque(ip.getCentroEstoque());
            gp.setEmpresa(ip.getNotaFiscalPropria().getEmpresa());
            gp.setFatorConversao(ip.getFatorConversao());
            gp.setEntradaSaida(ip.getNotaFiscalPropria().getNaturezaOperacao().getEntradaSaida());
            HashMap h = new HashMap();
            h.put("grade", gp);
            h.put("qtdeDevolver", gp.getQuantidade());
            gradesProprias.add(h);
        }
        return gradesProprias;
    }

    /**
     * Builds the invoice items from the rows marked for return. Grades whose "qtdeDevolver" is
     * zero or less are dropped, and the remaining grades get that value as their quantity. The
     * item's total, product value and percentage-based extras are then recomputed, and CFOP, rates
     * and accounting data are looked up again. For example, grades of 3 and 2 at a unit value of
     * 10 give a total of 5 and a product value of 50.
     */
    private List<ItemNotaFiscalPropria> getItensDevolvidos() throws ExceptionService, ExceptionParametrizacaoCtbModFiscalNotFound, ExceptionValidacaoDados {
        List itensDevolvidos = new ArrayList();
        for (Object o : tblProdutos.getObjects()) {
            HashMap h = (HashMap) o;
            Boolean devolver = (Boolean) h.get("devolver");
            if (devolver) {
                ItemNotaFiscalPropria i = (ItemNotaFiscalPropria) h.get("itemNotaPropria");
                List grades = (List) h.get("grades");
                List gradesDevolvidas = new ArrayList();
                Double qtdeTotal = 0.0;
                for (Object ob : grades) {
                    HashMap hash = (HashMap) ob;
                    Double qtdeDevolver = (Double) hash.get("qtdeDevolver");
                    // Zero quantities are skipped, so a grade the user set to 0 is left off the
                    // returned item.
                    if (qtdeDevolver > 0) {
                        GradeItemNotaFiscalPropria g = (GradeItemNotaFiscalPropria) hash.get("grade");
                        g.setQuantidade(qtdeDevolver);
                        g.setItemNotaFiscalPropria(i);
                        // Relies on the item's fiscal model being set, which isValidNext checks
                        // before the wizard can close.
                        g.setMovimentacaoFisica(i.getModeloFiscal().getMovimentacaoFisica());
                        gradesDevolvidas.add(g);
                        qtdeTotal += g.getQuantidade();
                        // For third-party-stock grades, the linked stock record follows the
                        // quantity actually returned, replacing the full balance that
                        // getGradeEstoqueTerceiros gave it.
                        if (g.getEstoqueTerceiros() != null) {
                            g.getEstoqueTerceiros().setQuantidade(qtdeDevolver);
                        }
                    }
                }
                //SETA VALORES -----------------------------
                i.setGradesNotaFiscalPropria(gradesDevolvidas);
                // For example, qtdeTotal 5 and a unit value of 10 give vrProduto 50. The copied
                // vrProduto of the source item is replaced, so a partial return is priced only on
                // the returned quantity.
                Double vrProduto = qtdeTotal * i.getValorUnitario();
                i.setVrProduto(vrProduto);
                i.setQuantidadeTotal(qtdeTotal);
                // Each extra is the item's percentage of vrProduto, rounded to 2 decimals. For
                // example, 10% of 33.33 is 3.333, which becomes 3.33. Discount, freight, insurance
                // and other expenses all follow this rule.
                i.setValorDesconto(ContatoFormatUtil.arrredondarNumero(vrProduto * (i.getPercDesconto() / 100), 2));
                i.setValorFrete(ContatoFormatUtil.arrredondarNumero(vrProduto * (i.getPercFrete() / 100), 2));
                i.setVrSeguro(ContatoFormatUtil.arrredondarNumero(vrProduto * (i.getPercSeguro() / 100), 2));
                i.setValorDespAcessoria(ContatoFormatUtil.arrredondarNumero(vrProduto * (i.getPercDespAcessoria() / 100), 2));
                // The order matters. The CFOP is chosen first because setDadosContabeis receives
                // it. mostrarOutrasAliquotas runs after mostrarDadosPisCofins and overrides the
                // PIS/COFINS rates that method sets.
                procurarCFOP(i);
                procurarAliquotaICMS(i);
                procurarPercRedBC(i);
                // Passes the CFOP that procurarCFOP just stored in the fiscal record.
                setDadosContabeis(i, i.getItemNotaLivroFiscal().getCfop());
                mostrarDadosIpi(i);
                mostrarDadosIcms(i);
                mostrarDadosIcmsSt(i);
                mostrarDadosPisCofins(i);
                mostrarOutrasAliquotas(i);
                procurarAliquotaPrevImpostos(i);
                itensDevolvidos.add(i);
            }
        }
        return itensDevolvidos;
    }

    // =================================================== MOSTRAR VALORES ITEM NOTA ==============================================
    // --------------------------- CFOP ---------------------------------------------
    private void procurarCFOP(ItemNotaFiscalPropria i) {
        // With an exit nature (entradaSaida 1) it asks for an exit CFOP using the issuing
        // company's UF, the customer's UF, the fiscal model and the consumer-presence indicator.
        // With any other value it asks for an entry CFOP without the indicator. Errors are only
        // shown, not thrown, so the item then keeps the CFOP copied from the source and processing
        // continues.
        try {
            if (i.getNotaFiscalPropria().getNaturezaOperacao().getEntradaSaida() == 1) {
                i.getItemNotaLivroFiscal().setCfop(
                        CoreUtilityFactory.getUtilityCFOP().findCfopSaida(
                                StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                                i.getNotaFiscalPropria().getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf(),
                                i.getModeloFiscal(),
                                EnumConstNFeIndicadorPresConsumidor.valueOfCodigo(i.getNotaFiscalPropria().getIndicadorPresencaConsumidor())));

            } else {
                i.getItemNotaLivroFiscal().setCfop(
                        CoreUtilityFactory.getUtilityCFOP().findCfopEntrada(
                                StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                                i.getNotaFiscalPropria().getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf(),
                                i.getModeloFiscal()));
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao buscar a CFOP.");
        } catch (ExceptionCFOPNotFound ex) {
            DialogsHelper.showError(ex.getMessage());
        }
    }

    // ---------------------------- ALIQUOTA DE ICMS --------------------------------
    private void procurarAliquotaICMS(ItemNotaFiscalPropria i) {
        // The Simples ICMS rate always comes from the company's tax options, and a missing option
        // becomes 0.0.
        i.getItemNotaLivroFiscal().setAliquotaICMSSimples(StaticObjects.getOpcoesImpostosEmp().getAliquotaICMSSimples());

        if (i.getItemNotaLivroFiscal().getAliquotaICMSSimples() == null) {
            i.getItemNotaLivroFiscal().setAliquotaICMSSimples(0.0);
        }

        // An ICMS rate type of 0 in the fiscal model forces a zero rate. Any other type asks the
        // helper for a rate based on the nature of operation, fiscal model, the company and
        // customer UFs, and the product.
        if (i.getModeloFiscal().getModeloFiscalIcms().getTipoAliquotaIcms().shortValue() != 0) {
            i.getItemNotaLivroFiscal().setAliquotaIcms(new HelperItemNotaPropria().findAliquotaIcms(
                    i.getNotaFiscalPropria().getNaturezaOperacao(),
                    i.getModeloFiscal(),
                    StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                    i.getNotaFiscalPropria().getUnidadeFatCliente().getPessoa().getEndereco().getCidade().getUf(),
                    i.getProduto()));
        } else {
            i.getItemNotaLivroFiscal().setAliquotaIcms(0.0);
        }
    }

    /**
     * A reduction type of 2 in the model's ICMS settings takes the model's own base reduction
     * percentage. Any other value takes the product's registered reduction.
     */
    private void procurarPercRedBC(ItemNotaFiscalPropria i) {
        ModeloFiscal modelo = i.getModeloFiscal();
        if (ToolMethods.isEquals(modelo.getModeloFiscalIcms().getTipoPercReducaoBaseCalcIcms(), Short.valueOf((short) 2))) {
            i.getItemNotaLivroFiscal().setPercReducaoBCIcms(modelo.getModeloFiscalIcms().getReducaoBaseCalcIcms());
        } else {
            i.getItemNotaLivroFiscal().setPercReducaoBCIcms(i.getProduto().getReducaoBaseCalcIcms());
        }
    }

    // -------------------------- DADOS CONTABEIS ---------------------------------
    private void setDadosContabeis(ItemNotaFiscalPropria i, Cfop cfop) throws ExceptionService, ExceptionParametrizacaoCtbModFiscalNotFound, ExceptionValidacaoDados {
        // Fetches the accounting component from the application context and updates the item's
        // account plans against its invoice. Any ExceptionBase is logged and rethrown as
        // ExceptionService, so closePanel shows the message and the invoice is not stored in the
        // map.
        try {
            SCompToolsContabilNotaPropria comp = (SCompToolsContabilNotaPropria) Context.get(SCompToolsContabilNotaPropria.class);
            comp.atualizarPlanosContaNF(i, i.getNotaFiscalPropria());
        } catch (ExceptionBase ex) {
            logger.error(ex.getClass(), ex);
            throw new ExceptionService(ex.getMessage());
        }
    }

    // ------------------------ ALIQUOTAS DE IPI ------------------------------------
    private void mostrarDadosIpi(ItemNotaFiscalPropria i) {
        // IPI incidence always comes from the model. The enquadramento class comes from the
        // product unless the model defines its own, which then takes precedence.
        ModeloFiscal modeloFiscal = i.getModeloFiscal();

        i.setIncidenciaIpi(modeloFiscal.getModeloFiscalIpi().getIncidenciaIpi());
        i.setClasseEnquadramentoIpi(i.getProduto().getClasseEnqIpi());
        if (
                i.getModeloFiscal() != null &&
                i.getModeloFiscal().getModeloFiscalIpi().getClasseEnquadramentoIpi() != null
        ) {
            i.setClasseEnquadramentoIpi(i.getModeloFiscal().getModeloFiscalIpi().getClasseEnquadramentoIpi());
        }

        //--- Busca Aliquota de Ipi -----------------------------------------------------
        if (modeloFiscal.getModeloFiscalIpi().getTipoAliquotaIpi().shortValue() != 0) {
            Double aliquotaIpi = BaseCalculoValores.getAliquotaIpi(i.getProduto(), modeloFiscal.getModeloFiscalIpi());
            i.getItemNotaLivroFiscal().setAliquotaIpi(aliquotaIpi);
        } else {
            i.getItemNotaLivroFiscal().setAliquotaIpi(0.0);
        }
    }

    // ----------------------- ALIQUOTAS DE ICMS ------------------------------------
    private void mostrarDadosIcms(ItemNotaFiscalPropria i) {
        // Copies ICMS incidence and modality from the model's ICMS settings. The ICMS rate itself
        // was already set by procurarAliquotaICMS.
        ModeloFiscal modeloFiscal = i.getModeloFiscal();

        i.setIncidenciaIcms(modeloFiscal.getModeloFiscalIcms().getIncidenciaIcms());
        i.setModalidadeIcms(modeloFiscal.getModeloFiscalIcms().getModalidadeIcms());
    }

    // ----------------------- ALIQUOTAS DE ICMSST ------------------------------------
    private void mostrarDadosIcmsSt(ItemNotaFiscalPropria i) {
        // Only the ST modality is taken from the model here; the other ST values stay as copied
        // from the source item.
        ModeloFiscal modeloFiscal = i.getModeloFiscal();

        i.setModalidadeIcmsSt(modeloFiscal.getModeloFiscalIcms().getModalidadeIcmsSt());
    }

    // ----------------------- ALIQUOTAS DE PIS E COFINS ------------------------------------
    private void mostrarDadosPisCofins(ItemNotaFiscalPropria i) {
        // Sets the PIS/COFINS incidence from the model and the product's PIS and COFINS rates,
        // then lets the helper fill the revenue nature. mostrarOutrasAliquotas runs next and
        // replaces both rates according to the model's flags.
        ModeloFiscal m = i.getModeloFiscal();

        i.setIncidenciaPisCofins(m.getModeloFiscalPisCofins().getIncidenciaPisCofins());

        i.getItemNotaLivroFiscal().setAliquotaPis(i.getProduto().getAliquotaPis());
        i.getItemNotaLivroFiscal().setAliquotaCofins(i.getProduto().getAliquotaCofins());
        new HelperItemNotaPropria(i).setNatReceitaPisCofins();
    }

    //------------------------ OUTRAS ALIQUOTAS (FUNRURAL, INSS, IRRF, E.T.C) -----------------------------
    private void mostrarOutrasAliquotas(ItemNotaFiscalPropria i) {
        // For IRRF, INSS, FUNRURAL, Lei 10833, CIDE, other taxes and social contribution, a model
        // flag of 1 copies the product's rate and reduction; a null or any other flag sets them to
        // zero. RAT, SENAR and the animal health fee have no zeroing branch, so when their flag is
        // off they keep the values copied from the source item.
        ModeloFiscal mod = i.getModeloFiscal();
        Produto produto = i.getProduto();

        // IRRF ----------------------------------------------------------
        if (mod.getTipoIRRF() != null && mod.getTipoIRRF().shortValue() == 1) {
            i.getItemNotaLivroFiscal().setAliquotaIrrf(produto.getAliquotaIrrf());
            i.getItemNotaLivroFiscal().setPercRedIrrf(produto.getPercRedIrrf());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaIrrf(0d);
            i.getItemNotaLivroFiscal().setPercRedIrrf(0d);
        }

        // INSS -----------------------------------------------------------
        if (mod.getTipoINSS() != null && mod.getTipoINSS().shortValue() == 1) {
            i.getItemNotaLivroFiscal().setAliquotaInss(produto.getAliquotaInss());
            i.getItemNotaLivroFiscal().setPercRedBcInss(produto.getPercRedBCINSS());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaInss(0d);
            i.getItemNotaLivroFiscal().setPercRedBcInss(0d);
        }

        // FUNRURAL --------------------------------------------------------
        if (mod.getTipoFunrural() != null && mod.getTipoFunrural().shortValue() == 1) {
            i.getItemNotaLivroFiscal().setAliquotaFunrural(produto.getAliquotaFunrural());
            i.getItemNotaLivroFiscal().setPercRedFunrural(produto.getPercRedFunrural());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaFunrural(0d);
            i.getItemNotaLivroFiscal().setPercRedFunrural(0d);
        }

        // RAT -------------------------------------------------------------
        if (mod.getTipoRat() != null && mod.getTipoRat().shortValue() == 1) {
            i.getItemNotaLivroFiscal().setAliquotaRat(produto.getAliquotaRat());
        }

        //SENAR ------------------------------------------------------------
        if (mod.getTipoSenar() != null && mod.getTipoSenar().shortValue() == 1) {
            i.getItemNotaLivroFiscal().setAliquotaSenar(produto.getAliquotaSenar());
        }

        // Taxa Sanidade Animal ---------------------------------------------
        if (
                mod.getTipoTaxaAnimal() != null &&
                mod.getTipoTaxaAnimal().shortValue() == 1
                ) {
            i.getItemNotaLivroFiscal().setTaxaSanidadeAnimal(produto.getTaxaSanidadeAnimal());
            i.getItemNotaLivroFiscal().setFatorTaxaSanidadeAnimal(produto.getFatorTaxaSanidadeAnimal());
        }

        //LEI 10833--------------------------------------------------
        if (
                mod.getTipoLei10833() != null &&
                mod.getTipoLei10833().shortValue() == 1
                ) {
            i.getItemNotaLivroFiscal().setAliquotaLei10833(produto.getAliquotaLei10833());
            i.getItemNotaLivroFiscal().setPercRedLei10833(produto.getPercRedLei10833());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaLei10833(0d);
            i.getItemNotaLivroFiscal().setPercRedLei10833(0d);

        }

        // CIDE--------------------------------------------------------------
        if (
                mod.getTipoCalculoCide() != null &&
                mod.getTipoCalculoCide().shortValue() == 1
                ) {
            i.getItemNotaLivroFiscal().setAliquotaCIDE(produto.getAliquotaCide());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaCIDE(0d);

        }

        // OUTROS FISCAIS -------------------------------------------------------------
        if (
                mod.getTipoOutros() != null &&
                mod.getTipoOutros().shortValue() == 1
                ) {
            i.getItemNotaLivroFiscal().setAliquotaOutros(produto.getAliquotaOutros());
            i.getItemNotaLivroFiscal().setPercRedOutros(produto.getPercRedOutros());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaOutros(0d);
            i.getItemNotaLivroFiscal().setPercRedOutros(0d);
        }

        // CONTRIBUICAO SOCIAL ------------------------------------------------------
        if (
                mod.getTipoContSoc() != null &&
                mod.getTipoContSoc().shortValue() == 1
                ) {
            i.getItemNotaLivroFiscal().setAliquotaContSoc(produto.getAliquotaContSoc());
            i.getItemNotaLivroFiscal().setPercRedContSoc(produto.getPercRedContSoc());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaContSoc(0d);
            i.getItemNotaLivroFiscal().setPercRedContSoc(0d);
        }

        // ISS ----------------------------------------------------------
        if (
                mod.getIssRetido() != null &&
                mod.getIssRetido().shortValue() != 2
                ) {
            i.getItemNotaLivroFiscal().setAliquotaIss(produto.getAliquotaIss());
        } else {
            i.getItemNotaLivroFiscal().setAliquotaIss(0.0);
        }

        // PIS --------------------------------------
        if (mod.getModeloFiscalPisCofins().getCalcularPisNormal().equals((short) 1)) {
            if (ToolMethods.isEquals(mod.getModeloFiscalPisCofins().getTipoAliquotaPisCofins(), Short.valueOf(EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue()))) {
                i.getItemNotaLivroFiscal().setAliquotaPis(mod.getModeloFiscalPisCofins().getAliquotaPis());
            } else {
                i.getItemNotaLivroFiscal().setAliquotaPis(i.getProduto().getAliquotaPis());
            }
        } else {
            i.getItemNotaLivroFiscal().setAliquotaPis(0d);
        }

        if (mod.getModeloFiscalPisCofins().getCalcularPisSt().equals((short) 1)) {
            if (ToolMethods.isEquals(mod.getModeloFiscalPisCofins().getTipoAliquotaPisCofinsSt(), Short.valueOf(EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue()))) {
                i.getItemNotaLivroFiscal().setAliquotaPisSt(mod.getModeloFiscalPisCofins().getAliquotaPisSt());
            } else {
                i.getItemNotaLivroFiscal().setAliquotaPisSt(i.getProduto().getAliquotaPisSt());
            }
        } else {
            i.getItemNotaLivroFiscal().setAliquotaPisSt(0d);
        }

        // COFINS --------------------------------------
        if (mod.getModeloFiscalPisCofins().getCalcularCofinsNormal().equals((short) 1)) {
            if (ToolMethods.isEquals(mod.getModeloFiscalPisCofins().getTipoAliquotaPisCofins(), Short.valueOf(EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue()))) {
                i.getItemNotaLivroFiscal().setAliquotaCofins(mod.getModeloFiscalPisCofins().getAliquotaCofins());
            } else {
                i.getItemNotaLivroFiscal().setAliquotaCofins(i.getProduto().getAliquotaCofins());
            }
        } else {
            i.getItemNotaLivroFiscal().setAliquotaCofins(0d);
        }

        if (mod.getModeloFiscalPisCofins().getCalcularCofinsSt().equals((short) 1)) {
            if (ToolMethods.isEquals(mod.getModeloFiscalPisCofins().getTipoAliquotaPisCofinsSt(), Short.valueOf(EnumConstTipoAliquotaPisCofins.ALIQUOTA_INFORMADA.getValue()))) {
                i.getItemNotaLivroFiscal().setAliquotaCofinsSt(mod.getModeloFiscalPisCofins().getAliquotaCofinsSt());
            } else {
                i.getItemNotaLivroFiscal().setAliquotaCofinsSt(i.getProduto().getAliquotaCofinsSt());
            }
        } else {
            i.getItemNotaLivroFiscal().setAliquotaCofinsSt(0d);
        }
    }

    // -------------------------ALIQUOTA DE IMPOSTOS ESTIMADOS --------
    private void procurarAliquotaPrevImpostos(ItemNotaFiscalPropria i) {
        // Asks the NCM/NBM tax-estimate service for the estimated tax percentage, using the
        // model's ICMS incidence, the product and the issuing company's UF. If the service fails,
        // the error is shown and the rate copied from the source item is kept.
        try {
            Produto produto = i.getProduto();
            IncidenciaIcms incidenciaIcms = i.getModeloFiscal().getModeloFiscalIcms().getIncidenciaIcms();
            CoreRequestContext c = new CoreRequestContext();
            c.setAttribute("incidenciaIcms", incidenciaIcms);
            c.setAttribute("produto", produto);
            c.setAttribute("uf", StaticObjects.getLogedEmpresa().getPessoa().getEndereco().getCidade().getUf());

            Double aliq = (Double) ServiceFactory.getServicePrevisaoImpostosNCMNBM().execute(c, "pesquisarAliquotaPrevistaImpostos");
            i.getItemNotaLivroFiscal().setAliqImpostosEstimada(aliq);

        } catch (ExceptionService ex) {
            logger.error(ex.getClass(), ex);
            DialogsHelper.showError("Erro ao procurar a alíquota estimada de impostos.");
        }
    }

//    ------------------------------- CREATE ITEM NOTA PROPRIA FROM NOTA TERCEIROS------------------------------------------------------------
    private void createItemNotaPropriaFromNotaTerceiros() {
        // Creates one candidate row per third-party item whose stock type pairs with the new
        // invoice's nature, as decided by validarItemTerceiros. Commercial values and a copy of
        // the fiscal record come from the source item, and the sales classification comes from the
        // billing options. The grades are then chosen by the new nature's stock type.
        NaturezaOperacao naturezaOperacao = this.notaPropriaNew.getNaturezaOperacao();

        List itens = new ArrayList();
        for (NotaFiscalTerceiros n : notasTerceirosOld) {
            for (Object o : n.getItemNotaTerceiros()) {
                ItemNotaTerceiros it = (ItemNotaTerceiros) o;
                if (validarItemTerceiros(naturezaOperacao, it)) {
                    ItemNotaFiscalPropria itemNew = new ItemNotaFiscalPropria();
                    itemNew.setNotaFiscalPropria(this.notaPropriaNew);
                    itemNew.setAbatimentoSuframa(it.getAbatimentoSuframa());
                    itemNew.setCentroEstoque(it.getCentroEstoque());
                    itemNew.setFatorConversao(it.getFatorConversao());
                    // Every item created in this panel gets indicadorTotal 1, on all three source
                    // paths.
                    itemNew.setIndicadorTotal((short) 1);
                    itemNew.setPercDesconto(it.getPercDesconto());
                    itemNew.setPercDespAcessoria(it.getPercDespAcessoria());
                    itemNew.setPercFrete(it.getPercFrete());
                    itemNew.setPercSeguro(it.getPercSeguro());
                    itemNew.setProduto(it.getProduto());
                    itemNew.setQuantidadeTotal(it.getQuantidadeTotal());
                    itemNew.setUnidadeMedida(it.getUnidadeMedida());
                    itemNew.setValorDesconto(it.getValorDesconto());
                    itemNew.setValorDespAcessoria(it.getValorDespAcessoria());
                    itemNew.setValorFrete(it.getValorFrete());
                    itemNew.setValorUnitario(it.getValorUnitario());
                    itemNew.setVrProduto(it.getVrProduto());
                    itemNew.setVrSeguro(it.getVrSeguro());
                    itemNew.setVrServico(it.getVrServico());
                    // The fiscal record copy receives the UF of the third-party invoice's company.
                    itemNew.setItemNotaLivroFiscal(createItemNotaLivroFiscal(it.getItemNotaLivroFiscal(), itemNew, n.getEmpresa().getPessoa().getEndereco().getCidade().getUf()));
                    itemNew.setClassificacaoVendas(StaticObjects.getOpcoesFaturamento().getClassificacaoVendasPadrao());
                    // The third-party relationship is wrapped in a new
                    // RelacionamentoPessoaItemNotaPropria that points at the new item. This
                    // happens only when both the outer and the inner relationship are present.
                    if (
                            it.getRelacionamentoPessoa() != null &&
                            it.getRelacionamentoPessoa().getRelacionamentoPessoa() != null
                            ) {
                        RelacionamentoPessoaItemNotaPropria relItNp = new RelacionamentoPessoaItemNotaPropria();
                        relItNp.setItemNotaPropria(itemNew);
                        relItNp.setRelacionamentoPessoa(it.getRelacionamentoPessoa().getRelacionamentoPessoa());
                        itemNew.setRelacionamentoPessoa(relItNp);
                    }

                    itemNew.setDescontoItem(it.getDescontoItem());
                    itemNew.setFreteItem(it.getFreteItem());
                    itemNew.setSeguroItem(it.getSeguroItem());
                    itemNew.setDespAcessItem(it.getDespAcessItem());

                    // The helper copies the accessory values that are not set one by one above.
                    new HelperItemNotaPropria().setOutrosValoresAcessoriosFromItemNotaTerceiros(itemNew, it);

                    HashMap h = new HashMap();
                    // Stock types 2 and 11 both build grades from third-party stock balances.
                    // Every other type copies the source item's own grades.
                    if (!notaPropriaNew.getNaturezaOperacao().getTipoEstoque().equals((short) 2)) {
                        if (!notaPropriaNew.getNaturezaOperacao().getTipoEstoque().equals((short) 11)) {
                            List grades = createGradesItemNotaPropriaFromItemTerceiros(it.getGrade(), itemNew);
                            h.put("grades", grades);
                            // A row with no grades, such as an item with no remaining third-party
                            // balance, is still shown but starts unmarked.
                            h.put("devolver", !grades.isEmpty());
                        } else {
                            List grades = gerarGradesEstTerceirosFromItemNotaTerceiros(notaPropriaNew.getUnidadeFatCliente().getPessoa(), notaPropriaNew.getDataEmissaoNota(), it, itemNew);
                            h.put("grades", grades);
                            h.put("devolver", !grades.isEmpty());
                        }
                    } else {
                        List grades = gerarGradesEstTerceirosFromItemNotaTerceiros(notaPropriaNew.getUnidadeFatCliente().getPessoa(), notaPropriaNew.getDataEmissaoNota(), it, itemNew);
                        h.put("grades", grades);
                        h.put("devolver", !grades.isEmpty());
                    }
                    h.put("itemNotaPropria", itemNew);
                    // The label shows "NT:" followed by the source note number and series. The
                    // own-invoice and NFC-e paths use "NP:" instead.
                    h.put("numeroSerieNota", "NT: " + n.getNumeroNota().toString() + "/" + n.getSerie());
                    // CEST and NCM are taken from the product's current registration, not from the
                    // source item.
                    itemNew.setCest(itemNew.getProduto().getCest());
                    itemNew.setNcm(itemNew.getProduto().getNcm());
                    itens.add(h);
                }
            }
        }
        tblProdutos.addRows(itens, false);
    }

    //    ------------------------------- CREATE ITEM NOTA PROPRIA FROM NOTA PROPRIA------------------------------------------------------------
    private void createItemNotaPropriaFromNotaPropria() {
        // Unlike the third-party path, every item of every selected own invoice becomes a row,
        // with no stock-type filter. Besides the commercial values, it copies the value-type flags
        // and the informed and apportioned discount, freight, insurance and expense values and
        // percentages, so the item's accessory breakdown matches the original.
        List itens = new ArrayList();
        for (NotaFiscalPropria n : notasPropriasOld) {
            for (Object o : n.getItensNotaPropria()) {
                ItemNotaFiscalPropria itemOld = (ItemNotaFiscalPropria) o;
                ItemNotaFiscalPropria itemNew = new ItemNotaFiscalPropria();
                itemNew.setNotaFiscalPropria(this.notaPropriaNew);
                itemNew.setAbatimentoSuframa(itemOld.getAbatimentoSuframa());
                itemNew.setCentroEstoque(itemOld.getCentroEstoque());
                itemNew.setFatorConversao(itemOld.getFatorConversao());
                itemNew.setIndicadorTotal((short) 1);
                itemNew.setPercDesconto(itemOld.getPercDesconto());
                itemNew.setPercDespAcessoria(itemOld.getPercDespAcessoria());
                itemNew.setPercFrete(itemOld.getPercFrete());
                itemNew.setPercSeguro(itemOld.getPercSeguro());
                itemNew.setProduto(itemOld.getProduto());
                itemNew.setQuantidadeTotal(itemOld.getQuantidadeTotal());
                itemNew.setUnidadeMedida(itemOld.getUnidadeMedida());
                itemNew.setValorDesconto(itemOld.getValorDesconto());
                itemNew.setValorDespAcessoria(itemOld.getValorDespAcessoria());
                itemNew.setValorFrete(itemOld.getValorFrete());
                itemNew.setValorUnitario(itemOld.getValorUnitario());
                itemNew.setVrProduto(itemOld.getVrProduto());
                itemNew.setVrSeguro(itemOld.getVrSeguro());
                itemNew.setVrServico(itemOld.getVrServico());
                itemNew.setItemNotaLivroFiscal(createItemNotaLivroFiscal(itemOld.getItemNotaLivroFiscal(), itemNew, n.getEmpresa().getPessoa().getEndereco().getCidade().getUf()));
                itemNew.setClassificacaoVendas(StaticObjects.getOpcoesFaturamento().getClassificacaoVendasPadrao());
                // The relationship object of the source item is set directly, without the wrapping
                // used on the third-party path.
                itemNew.setRelacionamentoPessoa(itemOld.getRelacionamentoPessoa());

                itemNew.setTipoDesconto(itemOld.getTipoDesconto());
                itemNew.setTipoFrete(itemOld.getTipoFrete());
                itemNew.setTipoDespAcessoria(itemOld.getTipoDespAcessoria());
                itemNew.setTipoSeguro(itemOld.getTipoSeguro());

                itemNew.setDescontoItem(itemOld.getDescontoItem());
                itemNew.setFreteItem(itemOld.getFreteItem());
                itemNew.setDespAcessItem(itemOld.getDespAcessItem());
                itemNew.setSeguroItem(itemOld.getSeguroItem());

                itemNew.setCest(itemNew.getProduto().getCest());
                itemNew.setNcm(itemNew.getProduto().getNcm());

                itemNew.setValorDescontoItemInf(itemOld.getValorDescontoItemInf());
                itemNew.setValorDescontoRateado(itemOld.getValorDescontoRateado());
                itemNew.setValorDescontoTrib(itemOld.getValorDescontoTrib());
                itemNew.setValorFreteItemInf(itemOld.getValorFreteItemInf());
                itemNew.setValorFreteRateado(itemOld.getValorFreteRateado());
                itemNew.setValorSeguroItemInf(itemOld.getValorSeguroItemInf());
                itemNew.setValorSeguroRateado(itemOld.getValorSeguroRateado());
                itemNew.setValorDespAcessItemInf(itemOld.getValorDespAcessItemInf());
                itemNew.setValorDespAcessRateado(itemOld.getValorDespAcessRateado());

                itemNew.setPercDescontoItemInf(itemOld.getPercDescontoItemInf());
                itemNew.setPercDescontoRateado(itemOld.getPercDescontoRateado());
                itemNew.setPercDescontoTrib(itemOld.getPercDescontoTrib());
                itemNew.setPercFreteItemInf(itemOld.getPercFreteItemInf());
                itemNew.setPercFreteRateado(itemOld.getPercFreteRateado());
                itemNew.setPercSeguroItemInf(itemOld.getPercSeguroItemInf());
                itemNew.setPercSeguroRateado(itemOld.getPercSeguroRateado());
                itemNew.setPercDespAcessItemInf(itemOld.getPercDespAcessItemInf());
                itemNew.setPercDespAcessRateado(itemOld.getPercDespAcessRateado());

                HashMap h = new HashMap();
                // Same dispatch as the third-party path: stock types 2 and 11 read third-party
                // stock balances, and any other type copies the original grades.
                if (!notaPropriaNew.getNaturezaOperacao().getTipoEstoque().equals((short) 2)) {
                    if (!notaPropriaNew.getNaturezaOperacao().getTipoEstoque().equals((short) 11)) {
                        List grades = createGradesItemNotaPropriaFromItemPropria(itemOld.getGradesNotaFiscalPropria(), itemNew);
                        h.put("grades", grades);
                        h.put("devolver", !grades.isEmpty());
                    } else {
                        List grades = gerarGradesEstTerceirosFromItemNotaPropria(notaPropriaNew.getUnidadeFatCliente().getPessoa(), notaPropriaNew.getDataEmissaoNota(), itemOld, itemNew);
                        h.put("grades", grades);
                        h.put("devolver", !grades.isEmpty());
                    }
                } else {
                    List grades = gerarGradesEstTerceirosFromItemNotaPropria(notaPropriaNew.getUnidadeFatCliente().getPessoa(), notaPropriaNew.getDataEmissaoNota(), itemOld, itemNew);
                    h.put("grades", grades);
                    h.put("devolver", !grades.isEmpty());
                }
                h.put("itemNotaPropria", itemNew);
                // The label adds the source item number, because one own invoice can list the same
                // product more than once.
                h.put("numeroSerieNota", "NP: " + n.getNumeroNota().toString() + "/" + n.getSerie() + " Nr Item: " + itemOld.getNumeroItem());
                itens.add(h);
            }
        }
        tblProdutos.addRows(itens, false);
    }

    /**
     * Accepts only three pairings of stock type, new nature against source item nature: 0 with 0,
     * 2 with 4, and 11 with 10. Any other pair rejects the item. For example, a new nature of type
     * 2 with a source of type 0 returns false, and the item gets no row.
     */
    private boolean validarItemTerceiros(NaturezaOperacao naturezaOperacao, ItemNotaTerceiros i) {
        // SE NATOP A ENTRAR COM ESTOQUE PROPRIO
        if (
                naturezaOperacao.getTipoEstoque().equals((short) 0) &&
                i.getNaturezaOperacao().getTipoEstoque().equals((short) 0)
                ) {
            return true;
        } else if (
                naturezaOperacao.getTipoEstoque().equals((short) 2) &&
                i.getNaturezaOperacao().getTipoEstoque().equals((short) 4)
                ) {
            return true;
        } else if (
                naturezaOperacao.getTipoEstoque().equals((short) 11) &&
                i.getNaturezaOperacao().getTipoEstoque().equals((short) 10)
                ) {
            return true;
        }
        return false;

    }

    /**
     * Starts a third-party stock movement for the customer's person, using the new invoice's
     * nature, emission date and company. Its mother record, quantity and grade are filled in by
     * the callers and by getGradeEstoqueTerceiros.
     */
    private EstoqueTerceiros criarEstoqueTerceiros() {
        EstoqueTerceiros estoqueTerceiros = new EstoqueTerceiros();
        estoqueTerceiros.setPessoaParceiro(notaPropriaNew.getUnidadeFatCliente().getPessoa());
        estoqueTerceiros.setNaturezaOperacao(notaPropriaNew.getNaturezaOperacao());
        estoqueTerceiros.setData(this.notaPropriaNew.getDataEmissaoNota());
        estoqueTerceiros.setEmpresa(notaPropriaNew.getEmpresa());
        return estoqueTerceiros;
    }

    /**
     * Looks up open third-party balances for the new nature's stock and movement types, the
     * partner, the date, the source invoice's series and number, and the product. It keeps only
     * results whose grade belongs to itemOld. Each kept result becomes a grade whose new stock
     * movement points at the original one. The new item's stock center and unit value are read
     * from the original item, so with several matches the last match wins.
     */
    private List gerarGradesEstTerceirosFromItemNotaPropria(Pessoa pessoaParceiro, Date dataMovimentacao, ItemNotaFiscalPropria itemOld, ItemNotaFiscalPropria itemNew) {
        List grades = new ArrayList();
        List gradesEstTerceiros = findEstoqueTerceiros(notaPropriaNew.getNaturezaOperacao().getTipoEstoque().intValue(), notaPropriaNew.getNaturezaOperacao().getTipoMovimento().getIdentificador().intValue(), pessoaParceiro, dataMovimentacao, itemOld.getNotaFiscalPropria().getSerie(), itemOld.getNotaFiscalPropria().getNumeroNota(), itemOld.getProduto());
        for (Object o : gradesEstTerceiros) {
            HashMap h = (HashMap) o;
            Double saldoItem = (Double) h.get("SALDO");
            Object grade = h.get("grade");
            if (
                    grade instanceof GradeItemNotaFiscalPropria &&
                    ((GradeItemNotaFiscalPropria) grade).getItemNotaFiscalPropria().equals(itemOld)
                    ) {
                GradeItemNotaFiscalPropria gr = (GradeItemNotaFiscalPropria) grade;
                EstoqueTerceiros estoqueTerceiros = criarEstoqueTerceiros();
                estoqueTerceiros.setEstoqueTerceirosMae(gr.getEstoqueTerceiros());
                itemNew.setCentroEstoque(estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaPropria().getItemNotaFiscalPropria().getCentroEstoque());
                itemNew.setValorUnitario(estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaPropria().getItemNotaFiscalPropria().getValorUnitario());
                // The grade date is the current moment rather than the invoice date. The default
                // return quantity is the remaining balance.
                grades.add(getGradeEstoqueTerceiros(new Date(), gr.getGradeCor(), gr.getLoteFabricacao(), gr.getValorCusto(), saldoItem, estoqueTerceiros, itemNew.getCentroEstoque()));
            }
        }
        return grades;
    }

    /**
     * Same as the own-invoice version, but it matches third-party grades belonging to itemOld. The
     * stock center and unit value are read through the mother record's third-party item.
     */
    private List gerarGradesEstTerceirosFromItemNotaTerceiros(Pessoa pessoaParceiro, Date dataMovimentacao, ItemNotaTerceiros itemOld, ItemNotaFiscalPropria itemNew) {
        List grades = new ArrayList();
        List gradesEstTerceiros = findEstoqueTerceiros(notaPropriaNew.getNaturezaOperacao().getTipoEstoque().intValue(), notaPropriaNew.getNaturezaOperacao().getTipoMovimento().getIdentificador().intValue(), pessoaParceiro, dataMovimentacao, itemOld.getNotaFiscalTerceiros().getSerie(), itemOld.getNotaFiscalTerceiros().getNumeroNota(), itemOld.getProduto());
        for (Object o : gradesEstTerceiros) {
            HashMap h = (HashMap) o;
            Double saldoItem = (Double) h.get("SALDO");
            Object grade = h.get("grade");
            if (
                    grade instanceof GradeItemNotaTerceiros &&
                    ((GradeItemNotaTerceiros) grade).getItemNotaTerceiros().equals(itemOld)
                    ) {
                GradeItemNotaTerceiros gr = (GradeItemNotaTerceiros) grade;
                EstoqueTerceiros estoqueTerceiros = criarEstoqueTerceiros();
                estoqueTerceiros.setEstoqueTerceirosMae(gr.getEstoqueTerceiros());
                itemNew.setCentroEstoque(estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaTerceiros().getItemNotaTerceiros().getCentroEstoque());
                itemNew.setValorUnitario(estoqueTerceiros.getEstoqueTerceirosMae().getGradeItemNotaTerceiros().getItemNotaTerceiros().getValorUnitario());
                grades.add(getGradeEstoqueTerceiros(new Date(), gr.getGradeCor(), gr.getLoteFabricacao(), gr.getValorCusto(), saldoItem, estoqueTerceiros, itemNew.getCentroEstoque()));
            }
        }
        return grades;
    }

    /**
     * Calls the stock balance service "findItemTerceiros" and normalises each result's "SALDO"
     * from BigDecimal to Double, with null becoming 0, so callers can cast it directly. If the
     * service fails, the error is shown and the initial empty list is returned, which leaves the
     * row unmarked.
     */
    private List findEstoqueTerceiros(Integer tipoEstoque, Integer tipoMovimento, Pessoa parceiro, Date dataMovimento, String serie, Integer nrNota, Produto produto) {
        List grades = new ArrayList();
        try {
            CoreRequestContext r = new CoreRequestContext();
            r.setAttribute("tipoEstoque", tipoEstoque.intValue());
            r.setAttribute("tipoMovimento", tipoMovimento.intValue());
            r.setAttribute("parceiro", parceiro);
            r.setAttribute("dataMovimento", dataMovimento);
            r.setAttribute("serie", serie);
            r.setAttribute("nrNota", nrNota);
            r.setAttribute("produto", produto);
            grades = (List) ServiceFactory.getSaldoEstoqueService().execute(r, "findItemTerceiros");
            for (Object o : grades) {
                HashMap h = (HashMap) o;
                Double saldoItem = 0d;
                BigDecimal saldo = (BigDecimal) h.get("SALDO");
                // A missing balance counts as zero, so that grade is offered with nothing to
                // return.
                if (saldo == null) {
                    saldoItem = 0d;
                } else {
                    saldoItem = saldo.doubleValue();
                }
                h.put("SALDO", saldoItem);
            }
        } catch (ExceptionService ex) {
            logger.error(ex.getMessage(), ex);
            DialogsHelper.showError("Erro ao pesquisar os itens!");
        }
        return grades;
    }

    /**
     * Creates an own-invoice grade whose quantity is the full balance and links it to its stock
     * movement in both directions. It belongs to the logged-in company. The returned map also
     * keeps the balance under "saldoEstoqueTerceiros", next to the editable "qtdeDevolver".
     */
    private HashMap getGradeEstoqueTerceiros(Date data, GradeCor gradeCor, LoteFabricacao loteFabricacao, Double valorCusto, Double saldoItem, EstoqueTerceiros estoqueTerceiros, CentroEstoque centroEstoque) {
        GradeItemNotaFiscalPropria g = new GradeItemNotaFiscalPropria();
        g.setDataEntradaSaida(data);
        g.setGradeCor(gradeCor);
        g.setLoteFabricacao(loteFabricacao);
        g.setQuantidade(saldoItem);
        g.setValorCusto(valorCusto);
        g.setEstoqueTerceiros(estoqueTerceiros);
        g.setCentroEstoque(centroEstoque);
        g.setEmpresa(StaticObjects.getLogedEmpresa());
        // The two-way link lets getItensDevolvidos reach the stock movement from the grade and
        // lower its quantity to what is actually returned.
        estoqueTerceiros.setGradeItemNotaPropria(g);
        estoqueTerceiros.setQuantidade(g.getQuantidade());
        HashMap hh = new HashMap();
        hh.put("grade", g);
        hh.put("qtdeDevolver", saldoItem);
        hh.put("saldoEstoqueTerceiros", saldoItem);
        return hh;
    }

    /**
     * Copies addresses only when the wizard map's flag is 1. The delivery and pickup flags are
     * checked independently. In each case the first source invoice that has the place flagged 1
     * and a filled address is used, and the loop stops there.
     */
    private void copiarEnderecosNFPropria(NotaFiscalPropria notaPropriaNew, List<NotaFiscalPropria> notasPropriasOld, HashMap params) {
        Short copiarEndEntrega = (Short) params.get("copiarEndEntrega");
        if (copiarEndEntrega != null && copiarEndEntrega.shortValue() == 1) {
            for (NotaFiscalPropria nf : notasPropriasOld) {
                if (nf.getLocalEntregaNFPropria() != null) {
                    if (nf.getLocalEntregaNFPropria().getEnderecoEntrega() != null) {
                        if (nf.getInformarLocalEntregaNFPropria() != null &&
                            nf.getInformarLocalEntregaNFPropria() == 1) {
                            notaPropriaNew.setInformarLocalEntregaNFPropria((short) 1);
                            Endereco end = nf.getLocalEntregaNFPropria().getEnderecoEntrega();
                            // A new Endereco is built field by field, so the new invoice does not
                            // hold the source invoice's address instance.
                            Endereco e = new Endereco();
                            e.setBairro(end.getBairro());
                            e.setCep(end.getCep());
                            e.setComplemento(end.getComplemento());
                            e.setLogradouro(end.getLogradouro());
                            e.setNumero(end.getNumero());
                            e.setCidade(end.getCidade());
                            LocalEntregaNFPropria loc = new LocalEntregaNFPropria();
                            loc.setEnderecoEntrega(e);
                            // For delivery, the CNPJ comes from the source invoice's customer.
                            loc.setCnpjEnderecoEntrega(nf.getUnidadeFatCliente().getCliente().getPessoa().getComplemento().getCnpj());
                            loc.setNotaFiscalPropria(notaPropriaNew);
                            notaPropriaNew.setLocalEntregaNFPropria(loc);
                            // Stops at the first matching invoice, so later source invoices never
                            // replace the delivery address.
                            break;
                        }
                    }
                }
            }
        }
        Short copiarEndRetirada = (Short) params.get("copiarEndRetirada");
        if (copiarEndRetirada != null && copiarEndRetirada.shortValue() == 1) {
            for (NotaFiscalPropria nf : notasPropriasOld) {
                if (nf.getLocalRetiradaNFPropria() != null) {
                    if (nf.getLocalRetiradaNFPropria().getEnderecoRetirada() != null) {
                        if (nf.getInformarLocalRetiradaNFPropria() != null &&
                            nf.getInformarLocalRetiradaNFPropria() == 1) {
                            notaPropriaNew.setInformarLocalRetiradaNFPropria((short) 1);
                            Endereco end = nf.getLocalRetiradaNFPropria().getEnderecoRetirada();
                            Endereco e = new Endereco();
                            e.setBairro(end.getBairro());
                            e.setCep(end.getCep());
                            e.setComplemento(end.getComplemento());
                            e.setLogradouro(end.getLogradouro());
                            e.setNumero(end.getNumero());
                            e.setCidade(end.getCidade());
                            LocalRetiradaNFPropria loc = new LocalRetiradaNFPropria();
                            loc.setEnderecoRetirada(e);
                            // For pickup, the CNPJ comes from the source invoice's issuing company
                            // rather than the customer.
                            loc.setCnpjEnderecoRetirada(nf.getEmpresa().getPessoa().getComplemento().getCnpj());
                            loc.setNotaFiscalPropria(notaPropriaNew);
                            notaPropriaNew.setLocalRetiradaNFPropria(loc);
                            break;
                        }
                    }
                }
            }
        }
    }

    private void copiarEnderecosNFTerceiros(NotaFiscalPropria notaPropriaNew, List<NotaFiscalTerceiros> notasTerceirosOld) {
    }

    /**
     * Builds rows only from NFC-e items with status 1. Values are mapped from the NFC-e names:
     * commercial quantity and unit value, gross total as vrProduto, and the PercValor fields as
     * value types. The unit comes from the product and vrServico is fixed at zero. Grade handling
     * depends on the nature's stock type, as the comment below explains.
     */
    private void createItemNotaPropriaFromNFCe() {
        List itens = new ArrayList();
        for (NFCe n : nfceOld) {
            for (Object o : n.getItens()) {
                NFCeItem itemOld = (NFCeItem) o;
                if (ToolMethods.isEquals(itemOld.getStatus(), Short.valueOf((short) 1))) {
                    ItemNotaFiscalPropria itemNew = new ItemNotaFiscalPropria();
                    itemNew.setNotaFiscalPropria(this.notaPropriaNew);
                    itemNew.setCentroEstoque(itemOld.getCentroEstoque());
                    itemNew.setFatorConversao(itemOld.getFatorConversao());
                    itemNew.setIndicadorTotal((short) 1);
                    itemNew.setPercDesconto(itemOld.getPercentualDesconto());
                    itemNew.setPercDespAcessoria(itemOld.getPercentualDespAcess());
                    itemNew.setPercFrete(itemOld.getPercentualFrete());
                    itemNew.setPercSeguro(itemOld.getPercentualSeguro());
                    itemNew.setProduto(itemOld.getProduto());
                    itemNew.setQuantidadeTotal(itemOld.getQuantidadeComercial());
                    // The unit of measure is read from the product registration.
                    itemNew.setUnidadeMedida(itemOld.getProduto().getUnidadeMedida());
                    itemNew.setValorDesconto(itemOld.getValorDesconto());
                    itemNew.setValorDespAcessoria(itemOld.getValorDespesasAcessorias());
                    itemNew.setValorFrete(itemOld.getValorFrete());
                    itemNew.setValorUnitario(itemOld.getValorUnitarioComercial());
                    itemNew.setVrProduto(itemOld.getValorTotalBruto());
                    itemNew.setVrSeguro(itemOld.getValorSeguro());
                    itemNew.setVrServico(0.);
                    itemNew.setItemNotaLivroFiscal(createItemNotaLivroFiscalFromItemNFCe(itemOld, itemNew, n.getEmpresa().getPessoa().getEndereco().getCidade().getUf()));
                    itemNew.setClassificacaoVendas(StaticObjects.getOpcoesFaturamento().getClassificacaoVendasPadrao());
                    itemNew.setTipoDesconto(itemOld.getPercValorDesconto());
                    itemNew.setTipoFrete(itemOld.getPercValorFrete());
                    itemNew.setTipoDespAcessoria(itemOld.getPercValorDespAcess());
                    itemNew.setTipoSeguro(itemOld.getPercValorSeguro());
                    itemNew.setCest(itemNew.getProduto().getCest());
                    itemNew.setNcm(itemNew.getProduto().getNcm());
                    itemNew.setValorDescontoItemInf(itemOld.getValorDescontoInf());
                    itemNew.setValorDescontoRateado(itemOld.getValorDescontoRat());
                    itemNew.setValorFreteItemInf(itemOld.getValorFreteInf());
                    itemNew.setValorFreteRateado(itemOld.getValorFreteRat());
                    itemNew.setValorSeguroItemInf(itemOld.getValorSeguroInf());
                    itemNew.setValorSeguroRateado(itemOld.getValorSeguroRat());
                    itemNew.setValorDespAcessItemInf(itemOld.getValorDespesasAcessoriasInf());
                    itemNew.setValorDespAcessRateado(itemOld.getValorDespesasAcessoriasRat());

                    itemNew.setPercDescontoItemInf(itemOld.getPercentualDescontoInf());
                    itemNew.setPercDescontoRateado(itemOld.getPercentualDescontoRat());
                    itemNew.setPercFreteItemInf(itemOld.getPercentualFreteInf());
                    itemNew.setPercFreteRateado(itemOld.getPercentualFreteRat());
                    itemNew.setPercSeguroItemInf(itemOld.getPercentualSeguroInf());
                    itemNew.setPercSeguroRateado(itemOld.getPercentualSeguroRat());
                    itemNew.setPercDespAcessItemInf(itemOld.getPercentualDespAcessInf());
                    itemNew.setPercDespAcessRateado(itemOld.getPercentualDespAcessRat());

                    HashMap h = new HashMap();
                    h.put("devolver", false);
                    h.put("grades", new ArrayList());
                    // For stock types 2 and 11 no grades are built for NFC-e items, so those rows
                    // keep an empty grade list and are not marked for return.
                    if (!notaPropriaNew.getNaturezaOperacao().getTipoEstoque().equals((short) 2)) {
                        if (!notaPropriaNew.getNaturezaOperacao().getTipoEstoque().equals((short) 11)) {
                            List grades = createGradesItemNotaPropriaFromItemNFCe(itemOld, itemNew);
                            h.put("grades", grades);
                            h.put("devolver", !grades.isEmpty());
                        }
                    }
                    h.put("itemNotaPropria", itemNew);
                    // The label also starts with "NP:" and uses the NFC-e number, series and item
                    // number.
                    h.put("numeroSerieNota", "NP: " + n.getNumero().toString() + "/" + n.getSerie() + " Nr Item: " + itemOld.getNumeroItem());
                    itens.add(h);
                }
            }
        }
        tblProdutos.addRows(itens, false);
    }

    /**
     * Maps only the ICMS, IPI, PIS and COFINS values held in the NFC-e item's tax groups, plus
     * CFOP, totals and estimated taxes. Fields not set here keep whatever a new
     * ItemNotaLivroFiscal starts with. As on the other paths, the CFOP and rates are looked up
     * again when the item is returned.
     */
    private ItemNotaLivroFiscal createItemNotaLivroFiscalFromItemNFCe(NFCeItem ilt, ItemNotaFiscalPropria ip, UnidadeFederativa uf) {
        ItemNotaLivroFiscal ilp = new ItemNotaLivroFiscal();
        ilp.setAliqImpostosEstimada(ilt.getPercTributosPrevistos());
        ilp.setAliquotaCofins(ilt.getCofins().getAliquota());
        ilp.setAliquotaCofinsQtde(ilt.getCofins().getAliquotaQuantidade());
        ilp.setAliquotaICMSSimples(ilt.getIcms().getAliquotaIcmsSimples());
        ilp.setAliquotaIcms(ilt.getIcms().getAliquotaIcms());
        ilp.setAliquotaIpi(ilt.getIpi().getAliquota());
        ilp.setAliquotaPis(ilt.getPis().getAliquota());
        ilp.setAliquotaPisQtde(ilt.getPis().getAliquotaQuantidade());
        ilp.setCfop(ilt.getCfop());
        ilp.setItemNotaFiscalPropria(ip);
        ilp.setPercReducaoBCIcms(ilt.getIcms().getPercRedBCIcms());
        ilp.setValorICMSSimples(ilt.getIcms().getValorIcmsSimples());
        ilp.setValorTotal(ilt.getValorTotal());
        ilp.setVlrImpostosEstimado(ilt.getValorTotalTributos());
        ilp.setVrBCCofins(ilt.getCofins().getValorBaseCalculo());
        ilp.setVrBCPis(ilt.getPis().getValorBaseCalculo());
        ilp.setVrBcCalculoIcms(ilt.getIcms().getValorBcCalculoIcms());
        ilp.setVrCofins(ilt.getCofins().getValor());
        ilp.setVrIcmsDesonerado(ilt.getIcms().getValorIcmsDesonerado());
        ilp.setVrICMSSTRet(ilt.getIcms().getValorIcmsStRetido());
        ilp.setVrIcms(ilt.getIcms().getValorIcms());
        ilp.setVrIcmsIsento(ilt.getIcms().getValorIcmsIsento());
        ilp.setVrIcmsOutros(ilt.getIcms().getValorIcmsOutros());
        ilp.setVrIcmsTributado(ilt.getIcms().getValorIcmsTributado());
        ilp.setVrIpiComercio(ilt.getIpi().getValorIpiComercio());
        ilp.setVrIpiTributado(ilt.getIpi().getValorIpiTributado());
        ilp.setVrIpiIndustria(ilt.getIpi().getValorIpiIndustria());
        ilp.setVrIpiIsento(ilt.getIpi().getValorIpiIsento());
        ilp.setVrIpiObservacao(ilt.getIpi().getValorIpiObservacao());
        ilp.setVrIpiOutros(ilt.getIpi().getValorIpiOutros());
        ilp.setVrPis(ilt.getPis().getValor());

        // The UF comes from the NFC-e company's city, as on the other creation paths.
        ilp.setUfConsumoComb(uf);
        return ilp;
    }

    /**
     * An NFC-e item yields exactly one grade, holding the commercial quantity as both its quantity
     * and its default return quantity. Its date is the new invoice's emission date, unlike the
     * entry/exit date used for invoice grades, and its cost is 0.0.
     */
    private List<GradeItemNotaFiscalPropria> createGradesItemNotaPropriaFromItemNFCe(NFCeItem itemOld, ItemNotaFiscalPropria ip) {
        List gradesProprias = new ArrayList();
        GradeItemNotaFiscalPropria gp = new GradeItemNotaFiscalPropria();
        gp.setDataEntradaSaida(ip.getNotaFiscalPropria().getDataEmissaoNota());
        gp.setGradeCor(itemOld.getGradeCor());
        gp.setLoteFabricacao(itemOld.getLoteFabricacao());
        gp.setMovimentacaoFisica(itemOld.getMovimentacaoFisica());
        gp.setQuantidade(itemOld.getQuantidadeComercial());

        gp.setCentroEstoque(ip.getCentroEstoque());
        gp.setEmpresa(ip.getNotaFiscalPropria().getEmpresa());
        gp.setFatorConversao(ip.getFatorConversao());
        gp.setEntradaSaida(ip.getNotaFiscalPropria().getNaturezaOperacao().getEntradaSaida());
        // A zero cost is set because no cost value is read from the NFC-e item.
        gp.setValorCusto(0.0);
        HashMap h = new HashMap();
        h.put("grade", gp);
        h.put("qtdeDevolver", gp.getQuantidade());
        gradesProprias.add(h);
        return gradesProprias;
    }

    /**
     * Creates a new reference group each time it runs, replacing any group already on the invoice.
     * The group gets one entry per source own invoice, carrying its NF-e key, and one per NFC-e,
     * carrying its key. Third-party source invoices are not added here.
     */
    private void setReferencias() {
        GrupoDocumentosRefPR g = new GrupoDocumentosRefPR();
        g.setNotaFiscalPropria(notaPropriaNew);
        notaPropriaNew.setGrupoDocumentosRefPR(g);
        // Each source list is walked only when ToolMethods.isWithData accepts it, so an unused
        // source type adds no entries.
        if (ToolMethods.isWithData(notasPropriasOld)) {
            for (NotaFiscalPropria notaFiscalPropria : notasPropriasOld) {
                DocumentosRefNFPropriaPR d = new DocumentosRefNFPropriaPR();
                d.setNotaFiscalPropria(notaFiscalPropria);
                d.setChaveNFe(notaFiscalPropria.getChaveNFE());
                d.setGrupoDocumentosRefPR(g);
                g.getNotasProprias().add(d);
            }
        }
        if (ToolMethods.isWithData(nfceOld)) {
            for (NFCe n : nfceOld) {
                DocumentosRefNFCePR d = new DocumentosRefNFCePR();
                d.setNfce(n);
                d.setChaveNFe(n.getChaveNFCe());
                d.setGrupoDocumentosRefPR(g);
                g.getNfces().add(d);
            }
        }
    }
}
