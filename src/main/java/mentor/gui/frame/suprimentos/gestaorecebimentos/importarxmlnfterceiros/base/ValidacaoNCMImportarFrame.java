/*
 * Imports the first note in the wizard's "NOTAS" list from its XML file through the note service's
 * "importarNota" operation and shows the resulting items in a table. When the panel closes with
 * action 1, the edited items go back into the note, their taxes and the fiscal-book summary are
 * recalculated, and the note and its file are stored in that same note map. showPanel must run
 * before closePanel, because it sets the wizard map, the note, the file and the naoRatear options
 * that closePanel reads.
 */
package mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base;

import com.touchcomp.basementor.model.vo.NotaFiscalTerceiros;
import com.touchcomp.basementorexceptions.exceptions.impl.avaliadorexpressoes.ExceptionAvaliadorExpressoes;
import com.touchcomp.basementorexceptions.exceptions.impl.ioexception.ExceptionIO;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementortools.tools.file.ToolFile;

import contato.swing.ContatoLabel;
import contato.swing.ContatoTable;
import contato.swing.wizard.WizardInterface;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.HashMap;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model.ProdutoLoteNFeColumnModel;
import mentor.gui.frame.suprimentos.gestaorecebimentos.importarxmlnfterceiros.base.model.ProdutoLoteNFeTableModel;
import mentor.service.ServiceFactory;
import mentor.service.StaticObjects;

import mentorcore.exceptions.ExceptionCalculoICMS;
import mentorcore.exceptions.ExceptionCalculoIPI;
import mentorcore.exceptions.ExceptionCalculoPisCofins;
import mentorcore.exceptions.ExceptionService;
import mentorcore.service.CoreRequestContext;
import mentorcore.utilities.CoreUtilityFactory;
import mentorcore.utilities.impl.calculoimpostos.CalculosImpFiscaisNotaTerceiros;

public class ValidacaoNCMImportarFrame extends JPanel implements ActionListener, WizardInterface {

    /**
     * The note built by the import in showPanel. It stays null if the import fails on the first
     * show, and closePanel checks for that before recalculating.
     */
    private NotaFiscalTerceiros notaTerceiros;
    private final static TLogger logger = TLogger.get(ValidacaoNCMImportarFrame.class);
    /**
     * These naoRatear options are read from the note map in showPanel and kept as the Short values
     * given, null included, so that closePanel can turn them into switches for the tax
     * calculation.
     */
    private Short naoRatearVlrAcess;
    private Short naoRatearVlrSeguro;
    private Short naoRatearVlrFrete;
    private Short naoRatearVlrAgregado;
    private Short naoRatearVlrDesconto;
    /**
     * This field and the next are read in showPanel and only passed on to the import request;
     * closePanel does not use them.
     */
    private Short buscarValorInformadoNota;
    private Short stInfluenciaTotNota;
    /**
     * The XML file the note was imported from; closePanel puts it into the note map next to the
     * note.
     */
    private File file;
    /**
     * The wizard's parameters; the options and the file are those of its first note.
     */
    private HashMap parameters;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel2;
    private JScrollPane jScrollPane1;
    private ContatoTable tblProdutos;

    /**
     * initTable needs tblProdutos, which initComponents creates, so this order is required.
     */
    public ValidacaoNCMImportarFrame() {
        initComponents();
        initTable();
    }

    private void initComponents() {
        jScrollPane1 = new JScrollPane();
        tblProdutos = new ContatoTable();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();

        setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(400, 400));
        jScrollPane1.setPreferredSize(new Dimension(400, 400));

        // A placeholder four-by-four model that initTable replaces right after construction.
        tblProdutos.setModel(new DefaultTableModel(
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
        jScrollPane1.setViewportView(tblProdutos);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        // The table spans 20 grid rows starting at row 2 and has the only non-zero weights, so it
        // takes all extra space when the panel grows.
        gridBagConstraints.gridheight = 20;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weightx = 0.1;
        gridBagConstraints.weighty = 0.1;
        gridBagConstraints.insets = new Insets(0, 0, 0, 3);
        add(jScrollPane1, gridBagConstraints);

        contatoLabel1.setText("Infelizmente alguns produtos semelhantes possuem NCM's diferentes definidos pelos fabricantes. Neste caso, você deverá cadastrar um novo produto.");
        add(contatoLabel1, new GridBagConstraints());

        contatoLabel2.setText("Este recurso é apenas um facilitador para que você confira os NCM's que estão cadastrados com os disponíveis na NFe. Fica a seu critério aceitar os NCM's aqui indicados");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        add(contatoLabel2, gridBagConstraints);
    }

    private void initTable() {
        // The model is built with a null list; rows are added later by addRows in showPanel.
        tblProdutos.setModel(new ProdutoLoteNFeTableModel(null));
        tblProdutos.setColumnModel(new ProdutoLoteNFeColumnModel());
        tblProdutos.getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    @Override
    public void showPanel(HashMap wizard, int action) {
        // The field keeps the whole wizard map for closePanel. The local map that shadows it is
        // the first entry of the "NOTAS" list, so when there are several notes only the first is
        // imported here.
        this.parameters = wizard;
        HashMap parameters = ((List<HashMap>) wizard.get("NOTAS")).get(0);
        try {
            List dePara = (List) parameters.get("dePara");
            file = (File) parameters.get("file");
            CoreRequestContext r = new CoreRequestContext();
            // The request carries the file's content under "xml", followed by the dePara list and
            // the options copied from the note map.
            r.setAttribute("xml", ToolFile.getConteudoArquivo(file));
            r.setAttribute("importarStRet", parameters.get("importarStRet"));
            // The naoRatear options and the next two are both kept in fields and sent with the
            // request; pisCofinsIgNota, modoCalculoIcmsSt and importarStRet are only sent.
            naoRatearVlrAcess = (Short) parameters.get("naoRatearVlrAcess");
            naoRatearVlrAgregado = (Short) parameters.get("naoRatearVlrAgregado");
            naoRatearVlrDesconto = (Short) parameters.get("naoRatearVlrDesconto");
            naoRatearVlrFrete = (Short) parameters.get("naoRatearVlrFrete");
            naoRatearVlrSeguro = (Short) parameters.get("naoRatearVlrSeguro");
            buscarValorInformadoNota = (Short) parameters.get("buscarValorInformadoNota");
            stInfluenciaTotNota = (Short) parameters.get("stInfluenciaTotNota");
            r.setAttribute("dePara", dePara);
            r.setAttribute("naoRatearVlrAcess", naoRatearVlrAcess);
            r.setAttribute("naoRatearVlrAgregado", naoRatearVlrAgregado);
            r.setAttribute("naoRatearVlrDesconto", naoRatearVlrDesconto);
            r.setAttribute("naoRatearVlrFrete", naoRatearVlrFrete);
            r.setAttribute("naoRatearVlrSeguro", naoRatearVlrSeguro);
            r.setAttribute("pisCofinsIgNota", parameters.get("pisCofinsIgNota"));
            r.setAttribute("modoCalculoIcmsSt", parameters.get("modoCalculoIcmsSt"));
            r.setAttribute("buscarValorInformadoNota", buscarValorInformadoNota);
            r.setAttribute("stInfluenciaTotNota", stInfluenciaTotNota);
            // The service returns the built NotaFiscalTerceiros, and its items fill the table,
            // where the user may change them before closing.
            notaTerceiros = (NotaFiscalTerceiros) ServiceFactory.getNotaFiscalTerceirosService().execute(r, "importarNota");
            tblProdutos.addRows(notaTerceiros.getItemNotaTerceiros(), false);
        } catch (ExceptionService | ExceptionIO ex) {
            // On failure the error is logged and shown, no rows are added, and notaTerceiros keeps
            // its earlier value.
            logger.error(ex);
            DialogsHelper.showError(ex.getMessage());
        }
    }

    /**
     * Only action 1 recalculates and puts the note and its file in the first note's map; the
     * wizard's parameters go on.
     */
    @Override
    public HashMap closePanel(int action) {
        // This is the same first note map that showPanel used, so parameters must already have
        // been set there.
        HashMap h = ((List<HashMap>) parameters.get("NOTAS")).get(0);
        // If showPanel failed to import the note, notaTerceiros is null here and the calculation
        // is skipped, leaving the note's map as it was.
        if (action == 1 && notaTerceiros != null) {
            try {
                // The table's current rows replace the note's items, so the changes made in the
                // table are what gets calculated.
                notaTerceiros.setItemNotaTerceiros(tblProdutos.getObjects());
                // Each naoRatear Short becomes a boolean that is true only for the value 1. For
                // example, naoRatearVlrFrete 1 gives true, while 0, 2 or null give false. The CTRC
                // freight value is unboxed with doubleValue, while the other values are passed as
                // they are.
                CalculosImpFiscaisNotaTerceiros.calcularImpostosFiscaisItNotaTerceiros(
                        notaTerceiros.getDataEntrada(),
                        notaTerceiros.getItemNotaTerceiros(),
                        notaTerceiros.getUnidadeFatFornecedor(),
                        notaTerceiros.getUfPrestacao(),
                        notaTerceiros.getEmpresa().getPessoa().getEndereco().getCidade().getUf(),
                        notaTerceiros.getValoresNfTerceiros().getValorFreteInf(),
                        notaTerceiros.getValoresNfTerceiros().getValorFreteCtrc().doubleValue(),
                        notaTerceiros.getValoresNfTerceiros().getValorSeguroInf(),
                        notaTerceiros.getValoresNfTerceiros().getValorDescontoInf(),
                        notaTerceiros.getValoresNfTerceiros().getValorDespAcessoriaInf(),
                        notaTerceiros.getValoresNfTerceiros().getValorAgregadoInf(),
                        notaTerceiros.getValoresNfTerceiros().getValorIcmsInf(),
                        notaTerceiros.getValoresNfTerceiros().getValorIpiInf(),
                        notaTerceiros.getValoresNfTerceiros().getValorTotalInf(),
                        naoRatearVlrAcess == null ? false : naoRatearVlrAcess.shortValue() == 1,
                        naoRatearVlrFrete == null ? false : naoRatearVlrFrete.shortValue() == 1,
                        naoRatearVlrSeguro == null ? false : naoRatearVlrSeguro.shortValue() == 1,
                        naoRatearVlrDesconto == null ? false : naoRatearVlrDesconto.shortValue() == 1,
                        naoRatearVlrAgregado == null ? false : naoRatearVlrAgregado.shortValue() == 1,
                        StaticObjects.getEmpresaContabil(),
                        StaticObjects.getOpcoesCompraSuprimentos(),
                        StaticObjects.getOpcoesImpostosEmp()
                );

                // This runs after the tax calculation because the fiscal-book summary is built
                // from the recalculated items and replaces the note's current books.
                notaTerceiros.setLivrosFiscais(
                        CoreUtilityFactory.getUtilityNotaFiscalTerceiros().getLivrosFiscaisResumo(notaTerceiros.getItemNotaTerceiros(),
                                notaTerceiros.getLivrosFiscais(), notaTerceiros.getModeloDocFiscal(),
                                notaTerceiros.getSituacaoDocumento(), notaTerceiros.getUfPrestacao(), notaTerceiros.getCidadePrestacao()));


                // Filled only when both calculations succeed. After a failure an error is shown
                // and the note's map is left as it was.
                h.put("nota", notaTerceiros);
                h.put("file", file);
            } catch (ExceptionCalculoICMS ex) {
                logger.error(ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (ExceptionCalculoIPI ex) {
                logger.error(ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (ExceptionService ex) {
                // Service errors show a fixed message; every other branch shows the exception's
                // own text.
                logger.error(ex);
                DialogsHelper.showError("Erro ao calcular os valores dos itens.");
            } catch (ExceptionCalculoPisCofins ex) {
                logger.error(ex);
                DialogsHelper.showError(ex.getMessage());
            } catch (ExceptionAvaliadorExpressoes ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
            }
        }
        return parameters;
    }

    @Override
    public boolean isValidNext() {
        // Always true, as isValidPrior is too, so this step never blocks moving on or going back,
        // even after a failed import.
        return true;
    }

    @Override
    public String getDescription() {
        return "";
    }

    @Override
    public boolean isValidPrior() {
        return true;
    }

    @Override
    public Component getViewComponent() {
        return this;
    }
}
