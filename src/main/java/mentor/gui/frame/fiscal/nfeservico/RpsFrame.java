/*
 * Shows an Rps in a form of labelled fields laid out with GridBagLayout. Each call to linha adds a
 * label row and a field row below the earlier ones. currentObjectToScreen copies the values of
 * currentObject into the fields, turning linked objects into text with toString and numbers into
 * longs. getDAO points the base panel at the RPS data access object.
 */
package mentor.gui.frame.fiscal.nfeservico;

import com.touchcomp.basementor.model.vo.Rps;

import contato.swing.ContatoDateTextField;
import contato.swing.ContatoDoubleTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextArea;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JScrollPane;

import mentor.dao.DAOFactory;
import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;

/**
 * The RPS (service invoice) shown by the screens that embed it or open it in a window, which hand
 * it the RPS: its number and series, dates, the service taker, the service and nature of
 * operation, the description and its values and taxes, and the NFS-e that it became.
 */
public class RpsFrame extends BasePanel {

    private ContatoLongTextField txtIdentificador;
    private ContatoLongTextField txtNumero;
    private ContatoTextField txtSerie;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataCompetencia;
    private ContatoTextField txtTomador;
    private ContatoTextField txtServico;
    private ContatoTextField txtNaturezaOperacao;
    private ContatoTextArea txtDiscriminacao;
    private ContatoDoubleTextField txtValorServico;
    private ContatoDoubleTextField txtValorDeducoes;
    private ContatoDoubleTextField txtAliquotaIss;
    private ContatoDoubleTextField txtValorIss;
    private ContatoDoubleTextField txtValorIssRetido;
    private ContatoDoubleTextField txtValorPis;
    private ContatoDoubleTextField txtValorCofins;
    private ContatoDoubleTextField txtValorInss;
    private ContatoDoubleTextField txtValorIr;
    private ContatoDoubleTextField txtValorContSoc;
    private ContatoDoubleTextField txtValorLiquido;
    private ContatoLongTextField txtNumeroNfse;
    private ContatoTextField txtCodigoVerificacao;
    /**
     * Next free grid row. linha uses it and then moves it on by two, so the constructor's calls
     * must stay in screen order.
     */
    private int linha = 0;

    public RpsFrame() {
        txtIdentificador = new ContatoLongTextField();
        txtNumero = new ContatoLongTextField();
        txtSerie = new ContatoTextField();
        txtDataEmissao = new ContatoDateTextField();
        txtDataCompetencia = new ContatoDateTextField();
        txtTomador = texto(400);
        txtServico = texto(400);
        txtNaturezaOperacao = texto(400);
        txtDiscriminacao = new ContatoTextArea();
        txtValorServico = new ContatoDoubleTextField();
        txtValorDeducoes = new ContatoDoubleTextField();
        txtAliquotaIss = new ContatoDoubleTextField();
        txtValorIss = new ContatoDoubleTextField();
        txtValorIssRetido = new ContatoDoubleTextField();
        txtValorPis = new ContatoDoubleTextField();
        txtValorCofins = new ContatoDoubleTextField();
        txtValorInss = new ContatoDoubleTextField();
        txtValorIr = new ContatoDoubleTextField();
        txtValorContSoc = new ContatoDoubleTextField();
        txtValorLiquido = new ContatoDoubleTextField();
        txtNumeroNfse = new ContatoLongTextField();
        txtCodigoVerificacao = texto(200);
        txtDiscriminacao.setLineWrap(true);
        JScrollPane scroll = new JScrollPane(txtDiscriminacao);
        // Setting both the minimum and preferred size keeps the description box at 400 by 80,
        // because the layout gives its components no fill.
        scroll.setMinimumSize(new Dimension(400, 80));
        scroll.setPreferredSize(new Dimension(400, 80));

        setLayout(new GridBagLayout());
        // Three label-field pairs fill grid columns 0 to 2 of rows 0 and 1; the later calls
        // continue at rows 2, 4 and onward.
        linha("Identificador", txtIdentificador, "Número", txtNumero, "Série", txtSerie);
        linha("Data de Emissão", txtDataEmissao, "Competência", txtDataCompetencia, "Nº NFS-e", txtNumeroNfse);
        // A single pair spans all three columns, so the long fields line up under the grouped
        // ones.
        linha("Tomador/Prestador", txtTomador);
        linha("Serviço", txtServico);
        linha("Natureza da Operação", txtNaturezaOperacao);
        linha("Discriminação", scroll);
        linha("Código de Verificação", txtCodigoVerificacao);
        linha("Valor dos Serviços", txtValorServico, "Deduções", txtValorDeducoes, "Alíquota ISS", txtAliquotaIss);
        linha("Valor ISS", txtValorIss, "ISS Retido", txtValorIssRetido, "PIS", txtValorPis);
        linha("COFINS", txtValorCofins, "INSS", txtValorInss, "IR", txtValorIr);
        // Two pairs use only columns 0 and 1, leaving column 2 empty in this row.
        linha("Contribuição Social", txtValorContSoc, "Valor Líquido", txtValorLiquido);
    }

    /**
     * A row of labelled fields; a lone field takes the row's whole width.
     */
    private void linha(Object... campos) {
        // Arguments come as label and component pairs. Pair i/2 goes to that grid column, with the
        // label on row linha and the component on the row below.
        for (int i = 0; i < campos.length; i += 2) {
            // A lone pair gets width 3, the widest row the constructor builds. For instance, the
            // Tomador call puts its label at (0, 4) and its field at (0, 5), each three columns
            // wide.
            int largura = campos.length == 2 ? 3 : 1;
            ContatoLabel label = new ContatoLabel();
            label.setText((String) campos[i]);
            add(label, posicao(i / 2, linha, largura));
            add((Component) campos[i + 1], posicao(i / 2, linha + 1, largura));
        }
        // Moving on by two only after the loop keeps every pair of one call on the same two rows.
        linha += 2;
    }

    /**
     * Text fields for long content get a fixed height of 25 pixels and the given width, because
     * with no fill the layout shows each component at its preferred size.
     */
    private static ContatoTextField texto(int largura) {
        ContatoTextField txt = new ContatoTextField();
        txt.setMinimumSize(new Dimension(largura, 25));
        txt.setPreferredSize(new Dimension(largura, 25));
        return txt;
    }

    /**
     * No fill or weights are set, so each component keeps its preferred size and sits at the top
     * left of its cell.
     */
    private static GridBagConstraints posicao(int x, int y, int largura) {
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = x;
        g.gridy = y;
        g.gridwidth = largura;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(3, 5, 0, 0);
        return g;
    }

    @Override
    public void currentObjectToScreen() {
        // With no current object, the fields keep their previous contents.
        if (currentObject != null) {
            Rps vo = (Rps) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            // The number and the NFS-e number are converted to long for the long fields, and a
            // null number is passed on as null.
            txtNumero.setLong(vo.getNumero() != null ? vo.getNumero().longValue() : null);
            txtSerie.setText(vo.getSerie());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtDataCompetencia.setCurrentDate(vo.getDataCompetenciaRps());
            // Taker, service and nature appear as their toString text, or as null when the link is
            // missing.
            txtTomador.setText(vo.getUnidadeTomPrestRPS() != null ? vo.getUnidadeTomPrestRPS().toString() : null);
            txtServico.setText(vo.getServicoRPS() != null ? vo.getServicoRPS().toString() : null);
            txtNaturezaOperacao.setText(vo.getNaturezaOperacaoRps() != null ? vo.getNaturezaOperacaoRps().toString() : null);
            txtDiscriminacao.setText(vo.getDiscriminacao());
            txtValorServico.setDouble(vo.getValorServico());
            txtValorDeducoes.setDouble(vo.getValorDeducoes());
            txtAliquotaIss.setDouble(vo.getAliquotaIss());
            txtValorIss.setDouble(vo.getValorIss());
            txtValorIssRetido.setDouble(vo.getValorIssRetido());
            txtValorPis.setDouble(vo.getValorPis());
            txtValorCofins.setDouble(vo.getValorCofins());
            txtValorInss.setDouble(vo.getValorInss());
            txtValorIr.setDouble(vo.getValorIr());
            txtValorContSoc.setDouble(vo.getValorContSoc());
            txtValorLiquido.setDouble(vo.getValorLiquidoNfse());
            txtNumeroNfse.setLong(vo.getNumeroNFse() != null ? vo.getNumeroNFse().longValue() : null);
            txtCodigoVerificacao.setText(vo.getCodigoVerificacao());
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        // Returns the RPS DAO from the shared factory, for the base panel's data access.
        return DAOFactory.getInstance().getRpsDAO();
    }
}
