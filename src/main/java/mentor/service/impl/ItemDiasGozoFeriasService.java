package mentor.service.impl;

import mentor.service.Service;

public class ItemDiasGozoFeriasService extends Service {
}
