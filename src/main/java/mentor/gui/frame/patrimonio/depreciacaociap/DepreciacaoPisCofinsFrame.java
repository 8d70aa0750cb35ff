/*
 * Shows one depreciation movement of a PIS/COFINS fixed-asset record (a MovBemSpedPisCofins held
 * by a DeprBemMovBemSpedPisCofins) in a Swing form, and writes the movement values back into a
 * newly built movement object. The constructor lays out every field, hands the panel to its
 * navigator toolbar and marks most fields read-only. currentObjectToScreen reads the movement and
 * its BemSpedPisCofins and keeps that asset and its credit base nature in two fields.
 * screenToCurrentObject later attaches that stored asset to the movement it builds, so a record
 * must be shown before it is read back. clearScreen drops both stored references.
 */
package mentor.gui.frame.patrimonio.depreciacaociap;

import com.touchcomp.basementor.model.vo.BemSpedPisCofins;
import com.touchcomp.basementor.model.vo.DeprBemMovBemSpedPisCofins;
import com.touchcomp.basementor.model.vo.MovBemSpedPisCofins;
import com.touchcomp.basementor.model.vo.NaturezaBCCredito;

import contato.interfaces.ContatoControllerSubResourceInterface;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoMaskTextField;
import contato.swing.ContatoPanel;
import contato.swing.ContatoShortTextField;
import contato.swing.ContatoTextField;
import contato.swing.ContatoToolbarNavigator;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.text.ParseException;

import javax.swing.BorderFactory;
import javax.swing.border.TitledBorder;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

import mentor.dao.BaseDAO;
import mentor.dao.DAOFactory;
import mentor.gui.components.swing.IdentificadorTextField;
import mentor.gui.controller.FixedLengthDocument;
import mentor.gui.frame.BasePanel;

import mentorcore.exceptions.ExceptionService;

/**
 * A sub-resource panel. The base class holds currentObject, and the overridden callbacks copy data
 * between it and the fields in both directions. confirmAction and getFirstFocus are overridden
 * with empty bodies, so they add no behaviour.
 */
public class DepreciacaoPisCofinsFrame extends BasePanel implements ContatoControllerSubResourceInterface {

    /**
     * Credit base nature of the asset last shown. currentObjectToScreen sets it and compares its
     * code with the string "10" to decide whether to fill the acquisition fields. clearScreen
     * resets it to null.
     */
    private NaturezaBCCredito natBcCredito;
    /**
     * Asset of the movement last shown, set by currentObjectToScreen. screenToCurrentObject
     * attaches this same instance to the movement it builds, so between clearScreen and the next
     * load it attaches null.
     */
    private BemSpedPisCofins bemSpedPisCofins;
    /**
     * Reference to another frame of this package, set and read only through the accessor pair near
     * the end of the class.
     */
    private mentor.gui.frame.patrimonio.depreciacaociap.ItemDepreciacaoCiapFrame itemDepreciacaoCiapFrame;
    /**
     * Reference to another frame of this package, set and read only through the accessor pair near
     * the end of the class.
     */
    private mentor.gui.frame.patrimonio.depreciacaociap.DepreciacaoBemFrame depreciacaoBemFrame;
    private ContatoLabel contatoLabel1;
    private ContatoLabel contatoLabel17;
    private ContatoLabel contatoLabel18;
    private ContatoLabel contatoLabel2;
    private ContatoLabel contatoLabel20;
    private ContatoLabel contatoLabel21;
    private ContatoLabel contatoLabel22;
    private ContatoLabel contatoLabel23;
    private ContatoLabel contatoLabel24;
    private ContatoLabel contatoLabel25;
    private ContatoLabel contatoLabel26;
    private ContatoLabel contatoLabel27;
    private ContatoLabel contatoLabel29;
    private ContatoLabel contatoLabel3;
    private ContatoLabel contatoLabel30;
    private ContatoLabel contatoLabel4;
    private ContatoLabel contatoLabel7;
    private ContatoLabel contatoLabel8;
    private ContatoLabel contatoLabel9;
    private ContatoPanel contatoPanel1;
    private ContatoPanel contatoPanel13;
    private ContatoPanel contatoPanel2;
    private ContatoPanel contatoPanel3;
    private ContatoPanel contatoPanel4;
    private ContatoPanel contatoPanel9;
    private ContatoToolbarNavigator contatoToolbarNavigator1;
    private ContatoLabel jLabel4;
    private ContatoLabel jLabel5;
    private ContatoLabel jLabel8;
    private ContatoLabel lblConta;
    private ContatoLabel lblDescricaoConta;
    private ContatoLabel lblIdentificador;
    private ContatoLabel lblPlanoConta;
    private ContatoDoubleTextField txtAliqCofins;
    private ContatoDoubleTextField txtAliqPis;
    /**
     * COFINS base value. Unlike the PIS base field, it is not in the disableCampos list, and
     * screenToCurrentObject copies it back with getDouble.
     */
    private ContatoDoubleTextField txtBcCofins;
    private ContatoTextField txtCentroCusto;
    private ContatoMaskTextField txtCodigoPC;
    private ContatoDateTextField txtDataOperacao;
    private ContatoTextField txtDescricaoBem;
    private ContatoTextField txtDescricaoConta;
    private ContatoTextField txtDescricaoProcessoFiscal;
    private ContatoMaskTextField txtIdCentroCusto;
    private ContatoLongTextField txtIdProcessoFiscal;
    private ContatoTextField txtIdentificacaoBem;
    /**
     * Movement identifier. It is left out of disableCampos, and screenToCurrentObject copies it
     * back only when it is above zero.
     */
    private IdentificadorTextField txtIdentificador;
    private ContatoTextField txtIncidenciaCofins;
    private ContatoTextField txtIncidenciaPis;
    private ContatoTextField txtIndOrigemCredito;
    private ContatoTextField txtNatBcCredito;
    /**
     * Installment number. initComponents starts it with the text "0", and it is written from the
     * movement only when the nature code is "10".
     */
    private ContatoShortTextField txtNrParcelas;
    private ContatoTextField txtReduzidaPC;
    private ContatoTextField txtUtilizacaoBem;
    private ContatoDoubleTextField txtValorOperacao;
    private ContatoDoubleTextField txtVlrParcela;
    private ContatoDoubleTextField txtVrBcCred;
    private ContatoDoubleTextField txtVrBcPis;
    private ContatoDoubleTextField txtVrCofins;
    private ContatoDoubleTextField txtVrDepreciacao;
    private ContatoDoubleTextField txtVrPis;

    /**
     * Order matters here. initComponents creates every field and the navigator, so setBasePanel
     * and disableCampos would hit null references if either ran before it.
     */
    public DepreciacaoPisCofinsFrame() {
        super();
        initComponents();
        contatoToolbarNavigator1.setBasePanel(this);
        disableCampos();
    }

    /**
     * Makes every value that comes from the asset or is computed for the movement read-only.
     * txtIdentificador, txtBcCofins and txtNrParcelas are not in this list. txtDataOperacao and
     * txtValorOperacao are also set read-only inside initComponents, so calling both methods has
     * the same effect as calling either.
     */
    private void disableCampos() {
        txtDescricaoBem.setReadOnly();
        txtIdentificacaoBem.setReadOnly();
        txtUtilizacaoBem.setReadOnly();
        txtIndOrigemCredito.setReadOnly();
        txtNatBcCredito.setReadOnly();
        txtValorOperacao.setReadOnly();
        txtVlrParcela.setReadOnly();
        txtVrBcCred.setReadOnly();
        txtVrBcPis.setReadOnly();
        txtVrCofins.setReadOnly();
        txtVrDepreciacao.setReadOnly();
        txtVrPis.setReadOnly();
        txtIncidenciaCofins.setReadOnly();
        txtIncidenciaPis.setReadOnly();
        txtDataOperacao.setReadOnly();
        txtAliqCofins.setReadOnly();
        txtAliqPis.setReadOnly();
        txtReduzidaPC.setReadOnly();
        txtCodigoPC.setReadOnly();
        txtDescricaoConta.setReadOnly();
        txtCentroCusto.setReadOnly();
        txtIdCentroCusto.setReadOnly();
        txtIdProcessoFiscal.setReadOnly();
        txtDescricaoProcessoFiscal.setReadOnly();
    }

    /**
     * Builds the component tree. The main panel uses GridBagLayout and stacks its parts by gridy:
     * identifier at rows 3-4, asset description at rows 5 and 7, nature and identification at rows
     * 8-9, credit origin and use at rows 10-11, the acquisition box at row 12, depreciation value
     * at rows 14-15, PIS and COFINS side by side at row 17, ledger account at row 21, cost centre
     * at row 23 and tax process at row 24. Rows and columns with no component take no space, so
     * the gaps between numbers only fix the order.
     */
    private void initComponents() {
        lblIdentificador = new ContatoLabel();
        txtIdentificador = new IdentificadorTextField();
        contatoLabel1 = new ContatoLabel();
        contatoLabel2 = new ContatoLabel();
        contatoLabel4 = new ContatoLabel();
        txtNatBcCredito = new ContatoTextField();
        txtIdentificacaoBem = new ContatoTextField();
        txtIndOrigemCredito = new ContatoTextField();
        contatoLabel22 = new ContatoLabel();
        txtVrDepreciacao = new ContatoDoubleTextField();
        contatoLabel7 = new ContatoLabel();
        txtUtilizacaoBem = new ContatoTextField();
        contatoPanel1 = new ContatoPanel();
        contatoLabel20 = new ContatoLabel();
        txtBcCofins = new ContatoDoubleTextField();
        txtIncidenciaCofins = new ContatoTextField();
        contatoLabel3 = new ContatoLabel();
        contatoLabel21 = new ContatoLabel();
        txtAliqCofins = new ContatoDoubleTextField();
        contatoLabel23 = new ContatoLabel();
        txtVrCofins = new ContatoDoubleTextField();
        contatoPanel2 = new ContatoPanel();
        contatoLabel24 = new ContatoLabel();
        txtVrBcPis = new ContatoDoubleTextField();
        txtIncidenciaPis = new ContatoTextField();
        contatoLabel8 = new ContatoLabel();
        contatoLabel26 = new ContatoLabel();
        txtAliqPis = new ContatoDoubleTextField();
        contatoLabel27 = new ContatoLabel();
        txtVrPis = new ContatoDoubleTextField();
        contatoPanel13 = new ContatoPanel();
        txtDescricaoConta = new ContatoTextField();
        lblDescricaoConta = new ContatoLabel();
        txtCodigoPC = new ContatoMaskTextField();
        lblConta = new ContatoLabel();
        txtReduzidaPC = new ContatoTextField();
        lblPlanoConta = new ContatoLabel();
        contatoPanel9 = new ContatoPanel();
        txtDescricaoProcessoFiscal = new ContatoTextField();
        jLabel8 = new ContatoLabel();
        txtIdProcessoFiscal = new ContatoLongTextField();
        contatoPanel3 = new ContatoPanel();
        txtCentroCusto = new ContatoTextField();
        jLabel4 = new ContatoLabel();
        txtIdCentroCusto = new ContatoMaskTextField();
        jLabel5 = new ContatoLabel();
        contatoLabel9 = new ContatoLabel();
        txtDescricaoBem = new ContatoTextField();
        contatoToolbarNavigator1 = new ContatoToolbarNavigator();
        contatoPanel4 = new ContatoPanel();
        contatoLabel29 = new ContatoLabel();
        txtDataOperacao = new ContatoDateTextField();
        contatoLabel30 = new ContatoLabel();
        txtValorOperacao = new ContatoDoubleTextField();
        txtVlrParcela = new ContatoDoubleTextField();
        contatoLabel17 = new ContatoLabel();
        txtVrBcCred = new ContatoDoubleTextField();
        contatoLabel25 = new ContatoLabel();
        txtNrParcelas = new ContatoShortTextField();
        contatoLabel18 = new ContatoLabel();

        // Every add call on this panel below passes GridBagConstraints, which this layout reads.
        // Components added to the inner boxes go to those boxes' own layouts instead.
        setLayout(new GridBagLayout());

        lblIdentificador.setText("Identificador");
        // A fresh GridBagConstraints is created before each add. Starting new keeps a previous
        // component's gridwidth, insets or weights from leaking into the next one.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        // The identifier label spans 3 columns and the field below it spans 4. Both are anchored
        // NORTHWEST with a 5-pixel left inset, and that inset is repeated across the main panel so
        // the left edges line up.
        add(lblIdentificador, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificador, gridBagConstraints);

        contatoLabel1.setText("Natureza BC Crédito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel1, gridBagConstraints);

        contatoLabel2.setText("Indicador Origem de Crédito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel2, gridBagConstraints);

        contatoLabel4.setText("Identificação do Bem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel4, gridBagConstraints);

        // Minimum and preferred sizes are both set to 400 by 18. GridBagLayout falls back to
        // minimum sizes when the panel is smaller than its preferred layout, so the text fields
        // keep their width instead of collapsing.
        txtNatBcCredito.setMinimumSize(new Dimension(400, 18));
        txtNatBcCredito.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        // The nature field spans columns 0-5, and the identification field beside it starts at
        // column 6. This splits rows 8-11 into a left and a right half.
        add(txtNatBcCredito, gridBagConstraints);

        txtIdentificacaoBem.setMinimumSize(new Dimension(400, 18));
        txtIdentificacaoBem.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 9;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIdentificacaoBem, gridBagConstraints);

        txtIndOrigemCredito.setMinimumSize(new Dimension(400, 18));
        txtIndOrigemCredito.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtIndOrigemCredito, gridBagConstraints);

        // The depreciation value sits at rows 14-15 in column 0, below the acquisition box at row
        // 12. Row 13 of the main panel holds no component, so it collapses.
        contatoLabel22.setText("Vr Depreciação");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 14;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoLabel22, gridBagConstraints);

        txtVrDepreciacao.setMinimumSize(new Dimension(90, 30));
        txtVrDepreciacao.setPreferredSize(new Dimension(90, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 15;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtVrDepreciacao, gridBagConstraints);

        contatoLabel7.setText("Utilização do Bem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel7, gridBagConstraints);

        txtUtilizacaoBem.setMinimumSize(new Dimension(400, 18));
        txtUtilizacaoBem.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 11;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtUtilizacaoBem, gridBagConstraints);

        // Titled box for the COFINS values. The constraints that follow are passed to
        // contatoPanel1, so their grid positions (rows 85-89, columns 0, 1 and 9) are relative to
        // this box, not to the main panel.
        contatoPanel1.setBorder(BorderFactory.createTitledBorder(null, "COFINS", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Source Sans Pro Regular", 0, 16), new Color(0, 51, 255)));
        contatoLabel20.setText("Vr. BC Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 87;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel1.add(contatoLabel20, gridBagConstraints);

        txtBcCofins.setMinimumSize(new Dimension(90, 30));
        txtBcCofins.setPreferredSize(new Dimension(90, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 89;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel1.add(txtBcCofins, gridBagConstraints);

        txtIncidenciaCofins.setMinimumSize(new Dimension(400, 18));
        txtIncidenciaCofins.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 86;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(txtIncidenciaCofins, gridBagConstraints);

        contatoLabel3.setText("Incidência Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 85;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel1.add(contatoLabel3, gridBagConstraints);

        contatoLabel21.setText("Alíq. Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 87;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(contatoLabel21, gridBagConstraints);

        txtAliqCofins.setMinimumSize(new Dimension(90, 30));
        txtAliqCofins.setPreferredSize(new Dimension(90, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 89;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtAliqCofins, gridBagConstraints);

        contatoLabel23.setText("Vr. Cofins");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 87;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel1.add(contatoLabel23, gridBagConstraints);

        txtVrCofins.setMinimumSize(new Dimension(90, 30));
        txtVrCofins.setPreferredSize(new Dimension(90, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 89;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel1.add(txtVrCofins, gridBagConstraints);

        // Puts the COFINS box at row 17 from column 6, to the right of the PIS box, which is added
        // next at columns 0-5 of the same row.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoPanel1, gridBagConstraints);

        // Titled box for the PIS values. It mirrors the COFINS box cell for cell: situation label
        // and text at rows 85-86, then base, rate and value at row 89 in columns 0, 1 and 9.
        contatoPanel2.setBorder(BorderFactory.createTitledBorder(null, "PIS", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Source Sans Pro Regular", 0, 16), new Color(0, 51, 255)));
        contatoLabel24.setText("Vr. BC Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 87;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel2.add(contatoLabel24, gridBagConstraints);

        txtVrBcPis.setMinimumSize(new Dimension(90, 30));
        txtVrBcPis.setPreferredSize(new Dimension(90, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 89;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        contatoPanel2.add(txtVrBcPis, gridBagConstraints);

        txtIncidenciaPis.setMinimumSize(new Dimension(400, 18));
        txtIncidenciaPis.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 86;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(txtIncidenciaPis, gridBagConstraints);

        contatoLabel8.setText("Incidência Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 85;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel2.add(contatoLabel8, gridBagConstraints);

        contatoLabel26.setText("Alíq. Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 87;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(contatoLabel26, gridBagConstraints);

        txtAliqPis.setMinimumSize(new Dimension(90, 30));
        txtAliqPis.setPreferredSize(new Dimension(90, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 89;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtAliqPis, gridBagConstraints);

        contatoLabel27.setText("Vr. Pis");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 87;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 3, 0, 0);
        contatoPanel2.add(contatoLabel27, gridBagConstraints);

        txtVrPis.setMinimumSize(new Dimension(90, 30));
        txtVrPis.setPreferredSize(new Dimension(90, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 89;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel2.add(txtVrPis, gridBagConstraints);

        // The PIS box takes columns 0-5 of row 17, matching the left half used by the asset fields
        // above it.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoPanel2, gridBagConstraints);

        // Box for the ledger account: short code, masked full code and description. It has a fixed
        // preferred size of 534 by 60 pixels.
        contatoPanel13.setPreferredSize(new Dimension(534, 60));
        txtDescricaoConta.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 11;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // The description is the only field in this box with a horizontal weight. The reduced-code
        // and full-code fields set only weighty.
        gridBagConstraints.weightx = 100.0;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel13.add(txtDescricaoConta, gridBagConstraints);

        lblDescricaoConta.setText("Descrição");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel13.add(lblDescricaoConta, gridBagConstraints);

        // The full account code field. A MaskFormatter is installed on it just below.
        txtCodigoPC.setToolTipText("Informe o Código ");
        txtCodigoPC.setMinimumSize(new Dimension(90, 18));
        txtCodigoPC.setPreferredSize(new Dimension(90, 18));
        txtCodigoPC.putClientProperty("ACCESS", 0);
        try {
            // The mask accepts only digits (#), in groups of 1, 1, 1, 2 and 5 separated by literal
            // dots. That makes 14 characters in all, 10 of them digits.
            MaskFormatter mask = new MaskFormatter("#.#.#.##.#####");
            // Literal characters are excluded from the value. Typing the ten digits 1110100001
            // shows 1.1.1.01.00001, while the field's value holds only 1110100001.
            mask.setValueContainsLiteralCharacters(false);
            // The same formatter is passed as default, display and edit formatter, so the mask
            // looks the same whether or not the field has focus.
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtCodigoPC.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 100.0;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel13.add(txtCodigoPC, gridBagConstraints);

        lblConta.setText("Conta Contábil");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 3, 0, 0);
        contatoPanel13.add(lblConta, gridBagConstraints);

        txtReduzidaPC.setToolTipText("Informe a Conta Contábil Reduzida");
        txtReduzidaPC.setMinimumSize(new Dimension(70, 18));
        txtReduzidaPC.setPreferredSize(new Dimension(80, 18));
        txtReduzidaPC.putClientProperty("ACCESS", 1);
        // Replaces the field's document with a FixedLengthDocument built with 5. Any text held by
        // the previous document is dropped with it, so this has to run before a value is set.
        txtReduzidaPC.setDocument(new FixedLengthDocument(5));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 17;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.weighty = 100.0;
        contatoPanel13.add(txtReduzidaPC, gridBagConstraints);

        lblPlanoConta.setText("Reduzida");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 16;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(5, 0, 0, 0);
        contatoPanel13.add(lblPlanoConta, gridBagConstraints);

        // The account box goes to row 21, spanning columns 0-7 of the main panel.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 21;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // This is the only horizontal weight among the main panel's components. Without any
        // horizontal weight, GridBagLayout centres the whole grid; with it, the grid fills the
        // width and the extra width goes to the columns the account box spans.
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel13, gridBagConstraints);

        // Tax process box: a numeric identifier at columns 0-1 and a description from column 2
        // onward, both on row 1 of the box under the label.
        txtDescricaoProcessoFiscal.setToolTipText("Descrição do Centro de Custo");
        txtDescricaoProcessoFiscal.setMinimumSize(new Dimension(300, 18));
        txtDescricaoProcessoFiscal.setPreferredSize(new Dimension(300, 18));
        txtDescricaoProcessoFiscal.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 5);
        contatoPanel9.add(txtDescricaoProcessoFiscal, gridBagConstraints);

        jLabel8.setText("Processo Fiscal");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel9.add(jLabel8, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel9.add(txtIdProcessoFiscal, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 24;
        gridBagConstraints.gridwidth = 26;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        // weighty 1.0 appears only on this last row of the main panel, so all spare vertical space
        // goes to row 24. Together with the NORTHWEST anchors, this keeps every part of the form
        // at the top.
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 5, 0, 0);
        add(contatoPanel9, gridBagConstraints);

        txtCentroCusto.setToolTipText("Descrição do Centro de Custo");
        txtCentroCusto.setMinimumSize(new Dimension(300, 18));
        txtCentroCusto.setPreferredSize(new Dimension(300, 18));
        txtCentroCusto.putClientProperty("ACCESS", 0);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 5;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 5);
        contatoPanel3.add(txtCentroCusto, gridBagConstraints);

        jLabel4.setText("Centro de Custo");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 3, 0, 0);
        contatoPanel3.add(jLabel4, gridBagConstraints);

        // Cost-centre code field. It gets a 9-digit mask below, shown in three groups of three.
        txtIdCentroCusto.setToolTipText("Código do Centro de Custo");
        txtIdCentroCusto.putClientProperty("ACCESS", 1);
        try {
            // With literal characters excluded, typing 001002003 shows 001.002.003 while the value
            // holds only the nine digits.
            MaskFormatter mask = new MaskFormatter("###.###.###");
            mask.setValueContainsLiteralCharacters(false);
            DefaultFormatterFactory factory = new DefaultFormatterFactory(mask, mask, mask);
            txtIdCentroCusto.setFormatterFactory(factory);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(txtIdCentroCusto, gridBagConstraints);

        jLabel5.setText("Código");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        contatoPanel3.add(jLabel5, gridBagConstraints);

        // Cost-centre box at row 23, directly above the tax-process box at row 24.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 23;
        gridBagConstraints.gridwidth = 22;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(contatoPanel3, gridBagConstraints);

        contatoLabel9.setText("Descrição do Bem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 5;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        add(contatoLabel9, gridBagConstraints);

        txtDescricaoBem.setMinimumSize(new Dimension(400, 18));
        txtDescricaoBem.setPreferredSize(new Dimension(400, 18));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 7;
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        add(txtDescricaoBem, gridBagConstraints);

        // The toolbar is added with the default RELATIVE grid position, since no gridx or gridy is
        // given. Its cell therefore follows from the components added before it, not from a fixed
        // row.
        contatoToolbarNavigator1.setRollover(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridwidth = 6;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        add(contatoToolbarNavigator1, gridBagConstraints);

        contatoLabel29.setText("Data");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 5, 0, 3);
        contatoPanel4.add(contatoLabel29, gridBagConstraints);

        txtDataOperacao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 5, 3, 3);
        contatoPanel4.add(txtDataOperacao, gridBagConstraints);

        contatoLabel30.setText("Vr. Bem");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(3, 0, 0, 0);
        contatoPanel4.add(contatoLabel30, gridBagConstraints);

        txtValorOperacao.setMinimumSize(new Dimension(90, 30));
        txtValorOperacao.setPreferredSize(new Dimension(90, 30));
        txtValorOperacao.setReadOnly();
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.insets = new Insets(0, 0, 3, 0);
        contatoPanel4.add(txtValorOperacao, gridBagConstraints);

        txtVlrParcela.setMinimumSize(new Dimension(90, 30));
        txtVlrParcela.setPreferredSize(new Dimension(90, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtVlrParcela, gridBagConstraints);

        contatoLabel17.setText("Vr. Parcela a deduzir da BC");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(contatoLabel17, gridBagConstraints);

        txtVrBcCred.setMinimumSize(new Dimension(90, 30));
        txtVrBcCred.setPreferredSize(new Dimension(90, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtVrBcCred, gridBagConstraints);

        contatoLabel25.setText("Vr. BC. Crédito");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(contatoLabel25, gridBagConstraints);

        // The installment number starts as the text "0". If no load with nature code "10" replaces
        // it, screenToCurrentObject reads this value back with getShort.
        txtNrParcelas.setText("0");
        txtNrParcelas.setMinimumSize(new Dimension(90, 30));
        txtNrParcelas.setPreferredSize(new Dimension(90, 30));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 13;
        gridBagConstraints.insets = new Insets(0, 5, 0, 0);
        contatoPanel4.add(txtNrParcelas, gridBagConstraints);

        contatoLabel18.setText("Nr Parcela");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 4;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        gridBagConstraints.insets = new Insets(3, 5, 0, 0);
        contatoPanel4.add(contatoLabel18, gridBagConstraints);

        // The acquisition box spans 13 columns at row 12. It holds date, asset value, installment
        // deducted from the base, credit base and installment number, and only these five are
        // filled conditionally when a record is shown.
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 12;
        gridBagConstraints.gridwidth = 13;
        gridBagConstraints.anchor = GridBagConstraints.FIRST_LINE_START;
        add(contatoPanel4, gridBagConstraints);
    }

    /**
     * Fills the form from currentObject, which must be a non-null DeprBemMovBemSpedPisCofins,
     * because it is cast and dereferenced without a check. When it holds no movement, nothing is
     * written and the fields keep their previous contents.
     */
    @Override
    public void currentObjectToScreen() {
        DeprBemMovBemSpedPisCofins aux = ((DeprBemMovBemSpedPisCofins) currentObject);

        // Takes the movement from the wrapper. A null here skips every assignment below.
        MovBemSpedPisCofins vo = aux.getMovBemSpedPisCofins() != null ? aux.getMovBemSpedPisCofins() : null;
        if (vo != null) {
            // A null identifier leaves whatever the identifier field already held.
            if (vo.getIdentificador() != null) {
                txtIdentificador.setLong(vo.getIdentificador());
            }

            // Kept in the field so screenToCurrentObject can attach the same asset to the movement
            // it rebuilds. The asset, its nature, identification, credit origin, use and both
            // situation codes are read without null checks, so the movement is expected to carry
            // all of them.
            bemSpedPisCofins = vo.getBemSpedPisCofins();
            txtDescricaoBem.setText(bemSpedPisCofins.getDescricaoBemImobilizado());
            natBcCredito = bemSpedPisCofins.getNaturezaBCCredito();
            txtNatBcCredito.setText(natBcCredito.toString());
            txtIdentificacaoBem.setText(bemSpedPisCofins.getIdenBemImobilizado().toString());
            txtIndOrigemCredito.setText(bemSpedPisCofins.getIndOrigCredBemPisCofins().toString());
            txtUtilizacaoBem.setText(bemSpedPisCofins.getIndUtilBemImobilizado().toString());
            // The five acquisition fields are written only when the nature code equals the string
            // "10". For any other code, for example "01", they keep what they held before, yet
            // screenToCurrentObject still copies txtVlrParcela, txtVrBcCred and txtNrParcelas into
            // the new movement.
            if (natBcCredito.getCodigo().equals("10")) {
                txtDataOperacao.setCurrentDate(bemSpedPisCofins.getMesOperAquis());
                txtValorOperacao.setDouble(bemSpedPisCofins.getVrOperAquis());
                txtVlrParcela.setDouble(bemSpedPisCofins.getParcOperNaoBcCred());
                txtVrBcCred.setDouble(vo.getVrBcCred());
                txtNrParcelas.setShort(vo.getParcela());
            }
            // Situation codes and rates come from the asset. The PIS and COFINS values, both bases
            // and the depreciation value below come from the movement itself.
            txtIncidenciaPis.setText(bemSpedPisCofins.getCstPis().toString());
            txtIncidenciaCofins.setText(bemSpedPisCofins.getCstCofins().toString());
            txtAliqPis.setDouble(bemSpedPisCofins.getAliquotaPis());
            txtAliqCofins.setDouble(bemSpedPisCofins.getAliquotaCofins());
            txtVrPis.setDouble(vo.getVrPis());
            txtVrCofins.setDouble(vo.getVrCofins());
            txtVrBcPis.setDouble(vo.getVrBcPis());
            txtBcCofins.setDouble(vo.getVrBcCofins());
            txtVrDepreciacao.setDouble(vo.getVrOperDep());
            // Ledger account, cost centre and tax process are optional links. Each is checked for
            // null, and when it is absent its fields are not touched, so they keep earlier text.
            if (bemSpedPisCofins.getPlanoConta() != null) {
                txtReduzidaPC.setText(bemSpedPisCofins.getPlanoConta().getReduzida());
                txtCodigoPC.setText(bemSpedPisCofins.getPlanoConta().getCodigo());
                txtDescricaoConta.setText(bemSpedPisCofins.getPlanoConta().getDescricao());
            }
            // getBem() itself is called without a check; only its cost centre is allowed to be
            // null.
            if (bemSpedPisCofins.getBem().getCentroCusto() != null) {
                txtIdCentroCusto.setText(bemSpedPisCofins.getBem().getCentroCusto().getCodigo());
                txtCentroCusto.setText(bemSpedPisCofins.getBem().getCentroCusto().getNome());
            }
            if (bemSpedPisCofins.getProcessoFiscal() != null) {
                txtIdProcessoFiscal.setLong(bemSpedPisCofins.getProcessoFiscal().getIdentificador());
                txtDescricaoProcessoFiscal.setText(bemSpedPisCofins.getProcessoFiscal().getDescricao());
            }

        }

    }

    /**
     * Copies back only movement values: the asset stored by the last load, the identifier, the
     * installment deducted from the base, the credit, PIS and COFINS bases, the PIS and COFINS
     * values, the depreciation value and the installment number. Rates, situation codes, date,
     * asset value and the account, cost-centre and tax-process fields are display-only for this
     * method.
     */
    @Override
    public void screenToCurrentObject() {
        // A new movement is always built from the screen rather than updating the loaded one.
        // Fields this method does not copy back (anything not shown) are therefore not carried
        // over into the replacement object.
        MovBemSpedPisCofins vo = new MovBemSpedPisCofins();

        // An identifier is set only when present and above zero. For example, 42 is copied, while
        // 0 or an empty field leaves the new movement without one.
        if (txtIdentificador.getLong() != null && txtIdentificador.getLong() > 0) {
            vo.setIdentificador(txtIdentificador.getLong());
        }
        // The asset is taken from the field filled by currentObjectToScreen, not from anything on
        // screen. It is null after clearScreen until the next load.
        vo.setBemSpedPisCofins(bemSpedPisCofins);
        vo.setParcOperNaoBcCred(txtVlrParcela.getDouble());
        vo.setVrBcCred(txtVrBcCred.getDouble());
        vo.setVrBcCofins(txtBcCofins.getDouble());
        vo.setVrBcPis(txtVrBcPis.getDouble());
        vo.setVrPis(txtVrPis.getDouble());
        vo.setVrCofins(txtVrCofins.getDouble());
        vo.setVrOperDep(txtVrDepreciacao.getDouble());
        vo.setParcela(txtNrParcelas.getShort());
        
        
        // The parent object must already be a DeprBemMovBemSpedPisCofins. The cast fails on any
        // other type; with no record shown there is nothing to hold the movement.
        DeprBemMovBemSpedPisCofins aux = ((DeprBemMovBemSpedPisCofins) currentObject);
        if (aux != null) {
            aux.setMovBemSpedPisCofins(vo);
        }

    }

    /**
     * Returns the movement DAO from the shared DAOFactory instance, matching the
     * MovBemSpedPisCofins type that screenToCurrentObject builds.
     */
    @Override
    public BaseDAO getDAO() {
        return DAOFactory.getInstance().getMovBemSpedPisCofinsDAO();
    }

    /**
     * Empty: this panel moves focus to no field when asked.
     */
    @Override
    public void getFirstFocus() {
    }

    /**
     * Clears through the base class first, then drops the stored asset and nature. Otherwise a
     * later screenToCurrentObject would attach the asset of a record no longer shown.
     */
    @Override
    public void clearScreen() {
        super.clearScreen();
        bemSpedPisCofins = null;
        natBcCredito = null;
    }

    /**
     * Empty: confirming runs no check or action in this panel and so never throws.
     */
    @Override
    public void confirmAction() throws ExceptionService {

    }

    /**
     * Returns the frame stored by setDepreciacaoBemFrame, or null if none was set.
     */
    public DepreciacaoBemFrame getDepreciacaoBemFrame() {
        return depreciacaoBemFrame;
    }

    /**
     * Stores the given frame as is; null is accepted.
     */
    public void setDepreciacaoBemFrame(DepreciacaoBemFrame depreciacaoBemFrame) {
        this.depreciacaoBemFrame = depreciacaoBemFrame;
    }

    /**
     * Returns the frame stored by setItemDepreciacaoCiapFrame, or null if none was set.
     */
    public ItemDepreciacaoCiapFrame getItemDepreciacaoCiapFrame() {
        return itemDepreciacaoCiapFrame;
    }

    /**
     * Stores the given frame as is; null is accepted.
     */
    public void setItemDepreciacaoCiapFrame(ItemDepreciacaoCiapFrame itemDepreciacaoCiapFrame) {
        this.itemDepreciacaoCiapFrame = itemDepreciacaoCiapFrame;
    }

}
