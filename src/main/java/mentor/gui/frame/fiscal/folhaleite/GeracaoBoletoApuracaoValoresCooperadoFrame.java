/*
 * Shows a modal dialog that lets the user pick which settlement items should have boletos created
 * for their next-month titles, then saves the settlement. The settlement lives in a static field
 * that showDialog sets first, that the row filter reads, that the save step overwrites, and that
 * showDialog returns once the modal dialog closes. The returned value is the saved settlement
 * after at least one boleto is created, null after Cancel or a failed save, and the unchanged
 * input if the window is closed any other way. Each row is a HashMap holding the item and a check
 * flag that starts as true.
 */
package mentor.gui.frame.fiscal.folhaleite;

import com.touchcomp.basementor.constants.ConstantsTipoCobrancaApuracao;
import com.touchcomp.basementor.model.vo.ApuracaoValoresCooperados;
import com.touchcomp.basementor.model.vo.ItemApuracaoValoresCooperados;
import com.touchcomp.basementor.model.vo.Titulo;
import com.touchcomp.basementorlogger.TLogger;
import com.touchcomp.basementorservice.service.impl.boletotitulo.ResultProcessGerBol;
import com.touchcomp.basementorservice.service.impl.boletotitulo.SCompCriacaoBoleto;
import com.touchcomp.basementorspringcontext.Context;

import contato.swing.ContatoButton;
import contato.swing.ContatoPanel;
import contato.swing.ContatoTable;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.table.DefaultTableModel;

import mentor.gui.dialogs.DialogsHelper;
import mentor.gui.frame.fiscal.folhaleite.model.TituloBoletoColumnModel;
import mentor.gui.frame.fiscal.folhaleite.model.TituloBoletoTableModel;
import mentor.service.Service;
import mentor.service.StaticObjects;

import mentorcore.dao.CoreDAOFactory;
import mentorcore.exceptions.ExceptionService;

public class GeracaoBoletoApuracaoValoresCooperadoFrame extends JDialog {

    private static final TLogger logger = TLogger.get(GeracaoBoletoApuracaoValoresCooperadoFrame.class);
    /**
     * Static, so every instance of this dialog shares it; two dialogs open at once would overwrite
     * each other's settlement.
     */
    private static ApuracaoValoresCooperados apuracao;
    // Declaração de variáveis
    private ContatoButton btnCancelar;
    private ContatoButton btnSalvarItem;
    private ContatoPanel contatoPanel1;
    private JScrollPane jScrollPane1;
    private ContatoTable tblProdutos;
    // Fim da declaração de variáveis

    public GeracaoBoletoApuracaoValoresCooperadoFrame() {
        initComponents();
        initTable();
    }

    /**
     * Because the dialog is modal, setVisible blocks until a button disposes it, so the return
     * line reads the settlement only after the user has acted.
     */
    public static Object showDialog(ApuracaoValoresCooperados apuracao) {

        GeracaoBoletoApuracaoValoresCooperadoFrame i = new GeracaoBoletoApuracaoValoresCooperadoFrame();

        i.setSize(750, 600);
        i.setLocationRelativeTo(null);
        i.setModal(true);

        // This must run before filtrarTitulosBoleto, which reads the static field rather than
        // taking a parameter.
        setApuracao(apuracao);
        List<HashMap> itens = filtrarTitulosBoleto();
        i.tblProdutos.addRows(itens, false);

        i.setVisible(true);

        return getApuracao();
    }

    private static List<HashMap> filtrarTitulosBoleto() {

        List<ItemApuracaoValoresCooperados> lista = new ArrayList<>();

        for (ItemApuracaoValoresCooperados item : apuracao.getValoresCooperados()) {
            // An item qualifies only if it has no boleto yet (flag 0), its collection type asks
            // for a boleto, and its next-month title exists with a positive balance; for example,
            // a title with balance 0 is left out.
            if (item.getBoletoGerado().equals((short) 0)
                    && item.getTipoCobrancaApuracao().equals(ConstantsTipoCobrancaApuracao.GERAR_TITULO_BOLETO)
                    && item.getTituloMesSeguinte() != null
                    && item.getTituloMesSeguinte().getValorSaldo() > 0) {
                lista.add(item);
            }
        }

        // An error is shown, but the dialog still opens, with an empty table.
        if (lista.isEmpty()) {
            DialogsHelper.showError("Nenhum título encontrado para ser gerado boleto!");
            return new ArrayList<>();
        }

        List<HashMap> itens = new ArrayList<>();

        for (ItemApuracaoValoresCooperados item : lista) {
            // gerarBoletos reads these two keys back, so they must keep these exact names.
            HashMap h = new HashMap<>();
            h.put("itemApuracao", item);
            h.put("gerarBoleto", true);
            itens.add(h);
        }

        return itens;
    }

    private void initTable() {
        // Replaces the placeholder model from initComponents, so it must run after initComponents
        // has created tblProdutos.
        tblProdutos.setModel(new TituloBoletoTableModel(new ArrayList<>()));
        tblProdutos.setColumnModel(new TituloBoletoColumnModel());
        tblProdutos.setReadWrite();
    }

    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        tblProdutos = new ContatoTable();
        contatoPanel1 = new ContatoPanel();
        btnSalvarItem = new ContatoButton();
        btnCancelar = new ContatoButton();

        getContentPane().setLayout(new GridBagLayout());

        jScrollPane1.setMinimumSize(new Dimension(375, 275));

        // Placeholder 4x4 model; initTable replaces it before any rows are added.
        tblProdutos.setModel(new DefaultTableModel(
                new Object[][]{
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null}
                },
                new String[]{
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblProdutos);

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        getContentPane().add(jScrollPane1, gridBagConstraints);

        btnSalvarItem.setIcon(new ImageIcon(getClass().getResource("/images/check.png")));
        btnSalvarItem.setText("Gerar Boletos");
        btnSalvarItem.setMinimumSize(new Dimension(150, 20));
        btnSalvarItem.setPreferredSize(new Dimension(150, 20));
        btnSalvarItem.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnSalvarItemActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 10);
        contatoPanel1.add(btnSalvarItem, gridBagConstraints);

        btnCancelar.setIcon(new ImageIcon(getClass().getResource("/images/cancel.png")));
        btnCancelar.setText("Cancelar");
        btnCancelar.setMinimumSize(new Dimension(150, 20));
        btnCancelar.setPreferredSize(new Dimension(150, 20));
        btnCancelar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel1.add(btnCancelar, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 23;
        gridBagConstraints.anchor = GridBagConstraints.PAGE_START;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        getContentPane().add(contatoPanel1, gridBagConstraints);

    }

    private void btnSalvarItemActionPerformed(ActionEvent evt) {
        gerarBoletos();
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        if (evt.getSource() != null) {
            cancelAction();
        }
    }

    /**
     * Only checked rows are processed, and the settlement is saved and the dialog closed only when
     * at least one boleto was created; if none was created, the dialog stays open for another try.
     */
    private void gerarBoletos() {

        List<ItemApuracaoValoresCooperados> itens = new ArrayList<>();

        for (Object object : tblProdutos.getObjects()) {
            HashMap hash = (HashMap) object;

            ItemApuracaoValoresCooperados item = (ItemApuracaoValoresCooperados) hash.get("itemApuracao");
            Boolean gerarBoleto = (Boolean) hash.get("gerarBoleto");

            if (gerarBoleto) {
                itens.add(item);
            }
        }

        Boolean boletosGerados = gerarBoletos(itens);

        if (boletosGerados) {
            try {
                // The changed items are the same objects taken from the settlement's own list by
                // the filter, so their boleto flag and refreshed title are part of this save.
                apuracao = (ApuracaoValoresCooperados) Service.simpleSave(CoreDAOFactory.getInstance().getDAOApuracaoValoresCooperados(), apuracao);
            } catch (ExceptionService ex) {
                logger.error(ex.getMessage(), ex);
                DialogsHelper.showError(ex.getMessage());
                // After a failed save the caller receives null, and the dialog still closes below.
                setApuracao(null);
            }
            dispose();
        }
    }

    public void cancelAction() {
        setApuracao(null);
        dispose();
    }

    public static ApuracaoValoresCooperados getApuracao() {
        return apuracao;
    }

    public static void setApuracao(ApuracaoValoresCooperados aApuracao) {
        apuracao = aApuracao;
    }

    /**
     * Creates or fetches a boleto for each item's title and keeps going past failures, collecting
     * their messages. It returns true if at least one succeeded. With three items where one fails,
     * the failure text is shown and the result is true, so the caller still saves.
     */
    private Boolean gerarBoletos(List<ItemApuracaoValoresCooperados> itens) {

        if (!itens.isEmpty()) {
            itens.get(0).getApuracaoValoresCooperado().getCarteiraCobrancaTitulo();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Alguns boletos não foram gerados: \n");

        Boolean error = false;
        Boolean boletoGerado = false;

        for (ItemApuracaoValoresCooperados i : itens) {
            Titulo t = i.getTituloMesSeguinte();
            try {
                ResultProcessGerBol.Result res = Context.get(SCompCriacaoBoleto.class)
                        .getOrCreateBoletoTitulo(t, StaticObjects.getUsuario(), StaticObjects.getGrupoUsuario());
                if (res.isOnFailure()) {
                    sb.append(res.getErrosGerados());
                    sb.append("\n");
                    error = true;
                    continue;
                }
                // The title is reloaded by its identifier after boleto creation so the item holds
                // its stored state rather than the copy used before.
                t = (Titulo) Service.simpleFindByPrimaryKey(
                        CoreDAOFactory.getInstance().getDAOTitulo(), t.getIdentificador());

                // Setting the flag to 1 keeps this item out of the filter the next time the dialog
                // is opened.
                i.setBoletoGerado((short) 1);
                i.setTituloMesSeguinte(t);
                boletoGerado = true;
            } catch (Exception ex) {
                logger.error(ex.getMessage(), ex);
                sb.append(ex.getMessage());
                sb.append("\n");
                error = true;
            }
        }

        // The message is shown only when something failed; the header line alone is never
        // displayed.
        if (error) {
            DialogsHelper.showBigInfo(sb.toString());
        }

        return boletoGerado;
    }
}
