/*
 * Builds a single-column form for a LoteFaturamentoManifestoCte. Each caption and field goes on
 * its own grid row through adicionar, which advances the shared counter linha, so fields appear in
 * the order the constructor adds them. currentObjectToScreen copies the lot's values into the
 * fields, guarding nullable values where a conversion is needed, and fills the manifesto list.
 * getDAO gives the base panel the lot DAO.
 */
package mentor.gui.frame.transportador.manifestocte.lotefaturamentomanifestocte;

import com.touchcomp.basementor.model.vo.LoteFaturamentoManifestoCte;

import contato.swing.ContatoCheckBox;
import contato.swing.ContatoDateTextField;
import contato.swing.ContatoLabel;
import contato.swing.ContatoList;
import contato.swing.ContatoLongTextField;
import contato.swing.ContatoTextField;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JScrollPane;

import mentor.gui.frame.BasePanel;

import mentorcore.dao.CoreBaseDAO;
import mentorcore.dao.CoreDAOFactory;

/**
 * The manifesto billing lot screen: the lot that the manifesto generation made and sent, with its
 * dates, layout version, the tax authority's answer and receipt, and its manifestos; the sending
 * shows each lot on it as the answer comes, and the DAMDFE print reads its manifestos.
 */
public class LoteFaturamentoManifestoCteFrame extends BasePanel {

    private ContatoLongTextField txtIdentificador;
    private ContatoDateTextField txtDataEmissao;
    private ContatoDateTextField txtDataEnvio;
    private ContatoTextField txtVersao;
    private ContatoCheckBox chcEnviadoReceita;
    private ContatoLongTextField txtCodigoStatus;
    private ContatoTextField txtMotivo;
    private ContatoTextField txtNumeroRecibo;
    private ContatoList lstManifestos;
    /**
     * Holds the next free grid row. adicionar bumps it once for a caption and once for the field,
     * so it should change only through adicionar.
     */
    private int linha = 0;

    public LoteFaturamentoManifestoCteFrame() {
        txtIdentificador = new ContatoLongTextField();
        txtDataEmissao = new ContatoDateTextField();
        txtDataEnvio = new ContatoDateTextField();
        txtVersao = new ContatoTextField();
        chcEnviadoReceita = new ContatoCheckBox();
        txtCodigoStatus = new ContatoLongTextField();
        txtMotivo = new ContatoTextField();
        txtNumeroRecibo = new ContatoTextField();
        lstManifestos = new ContatoList();
        // The fixed minimum and preferred sizes keep these text fields at this width even when the
        // panel is short of space.
        txtMotivo.setMinimumSize(new Dimension(450, 25));
        txtMotivo.setPreferredSize(new Dimension(450, 25));
        txtNumeroRecibo.setMinimumSize(new Dimension(200, 25));
        txtNumeroRecibo.setPreferredSize(new Dimension(200, 25));
        chcEnviadoReceita.setText("Enviado à Receita");
        JScrollPane scroll = new JScrollPane(lstManifestos);
        scroll.setMinimumSize(new Dimension(300, 150));
        scroll.setPreferredSize(new Dimension(300, 150));
        setLayout(new GridBagLayout());
        adicionar("Identificador", txtIdentificador);
        adicionar("Data de Emissão", txtDataEmissao);
        adicionar("Data de Envio", txtDataEnvio);
        adicionar("Versão", txtVersao);
        // A null caption adds only the check box, which carries its own text, so it takes one row
        // instead of two.
        adicionar(null, chcEnviadoReceita);
        adicionar("Código do Status", txtCodigoStatus);
        adicionar("Motivo", txtMotivo);
        adicionar("Número do Recibo", txtNumeroRecibo);
        adicionar("Manifestos do Lote", scroll);
    }

    /**
     * For example, the first call puts the Identificador caption on row 0 and its field on row 1,
     * which leaves linha at 2.
     */
    private void adicionar(String rotulo, Component campo) {
        if (rotulo != null) {
            ContatoLabel label = new ContatoLabel();
            label.setText(rotulo);
            add(label, posicao(linha++));
        }
        add(campo, posicao(linha++));
    }

    /**
     * Every cell sits in column 0, anchored top-left with a 3-pixel top and 5-pixel left inset, so
     * the form reads as one vertical list.
     */
    private static GridBagConstraints posicao(int linha) {
        GridBagConstraints g = new GridBagConstraints();
        g.gridx = 0;
        g.gridy = linha;
        g.anchor = GridBagConstraints.NORTHWEST;
        g.insets = new Insets(3, 5, 0, 0);
        return g;
    }

    @Override
    public void currentObjectToScreen() {
        if (currentObject != null) {
            LoteFaturamentoManifestoCte vo = (LoteFaturamentoManifestoCte) currentObject;
            txtIdentificador.setLong(vo.getIdentificador());
            txtDataEmissao.setCurrentDate(vo.getDataEmissao());
            txtDataEnvio.setCurrentDate(vo.getDataEnvio());
            // The version object is shown through toString; a null version passes null to the
            // field instead of failing.
            txtVersao.setText(vo.getVersaoManifestoCte() != null ? vo.getVersaoManifestoCte().toString() : null);
            chcEnviadoReceita.setSelectedFlag(vo.getEnviadoReceita());
            // The status code is widened to long for the Long field, and null is checked before
            // longValue is called.
            txtCodigoStatus.setLong(vo.getCodigoStatus() != null ? vo.getCodigoStatus().longValue() : null);
            txtMotivo.setText(vo.getMotivo());
            txtNumeroRecibo.setText(vo.getNumeroReciboLote());
            lstManifestos.addObjects(vo.getManifestoCte(), false);
        }
    }

    @Override
    public CoreBaseDAO getDAO() {
        return CoreDAOFactory.getInstance().getDAOLoteFaturamentoManifestoCte();
    }
}
