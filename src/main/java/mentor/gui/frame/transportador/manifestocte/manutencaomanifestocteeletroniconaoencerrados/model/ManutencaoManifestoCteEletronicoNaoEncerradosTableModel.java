/*
 * Presents a list of ManifestoCteEletronico objects as a six-column read-only table: identifier,
 * series, number, issue date, the driver's name, and a combined plate string built from the
 * transport set. Each cell is computed on demand from the row object. The model keeps no state
 * beyond the list passed to the StandardTableModel constructor.
 */
package mentor.gui.frame.transportador.manifestocte.manutencaomanifestocteeletroniconaoencerrados.model;

import com.touchcomp.basementor.constants.enums.EnumConstantsMentorSimNao;
import com.touchcomp.basementor.model.vo.ConjuntoTranspVeiculo;
import com.touchcomp.basementor.model.vo.ManifestoCteEletronico;
import com.touchcomp.basementortools.tools.methods.ToolMethods;

import java.util.Date;
import java.util.List;

import mentor.gui.components.table.StandardTableModel;

public class ManutencaoManifestoCteEletronicoNaoEncerradosTableModel extends StandardTableModel {

    public ManutencaoManifestoCteEletronicoNaoEncerradosTableModel(List objects) {
        super(objects);
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    @Override
    public int getColumnCount() {
        // Must agree with the six cases in getColumnClass and getValueAt. Any index above 5 would
        // report Object class and a null value.
        return 6;
    }

    @Override
    public Class getColumnClass(int columnIndex) {
        switch (columnIndex) {
            case 0:
                return Long.class;
            case 1:
                return String.class;
            case 2:
                return Long.class;
            case 3:
                return Date.class;
            case 4:
                return String.class;
            case 5:
                return String.class;
        }
        return Object.class;
    }

    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        ManifestoCteEletronico vo = (ManifestoCteEletronico) getObject(rowIndex);
        switch (columnIndex) {
            case 0:
                return vo.getIdentificador();
            case 1:
                return vo.getSerie();
            case 2:
                return vo.getNumero();
            case 3:
                return vo.getDataEmissao();
            case 4:
                // The driver name needs both the transport set and its driver. If either is null,
                // the cell shows an empty string instead of failing.
                if (ToolMethods.isNotNull(vo.getConjuntoTransportador()) && ToolMethods.isNotNull(vo.getConjuntoTransportador().getMotorista())) {
                    return vo.getConjuntoTransportador().getMotorista().getPessoa().getNome();
                }
                return "";
            case 5:
                if (ToolMethods.isNotNull(vo.getConjuntoTransportador())) {
                    String placaCavalo = "";
                    String placaCarreta = "";
                    // Plates whose placaPrincipal equals the SIM value are concatenated first, and
                    // every other plate is appended after " - ". For example, a main plate ABC1234
                    // and trailers XYZ0001 and XYZ0002 give "ABC1234 - XYZ0001 - XYZ0002",
                    // whatever order the vehicles come in. A transport set with no vehicles gives
                    // an empty string.
                    for (ConjuntoTranspVeiculo c : vo.getConjuntoTransportador().getConjuntoTranspVeiculo()) {
                        if (ToolMethods.isEquals(c.getPlacaPrincipal(), Short.valueOf(EnumConstantsMentorSimNao.SIM.value))) {
                            placaCavalo += c.getVeiculo().getPlaca();
                        } else {
                            placaCarreta += " - " + c.getVeiculo().getPlaca();
                        }
                    }
                    return placaCavalo + placaCarreta;
                } else {
                    return "";
                }
        }
        return null;
    }
}
