/*
 * Gets the tour from the app (PanoViewPlugin, action "test"): {"romaing":[{"name","img_url","room_type"}],"dpi"},
 * img_url being a scene's folder (file://...) with the six faces BitmapMatHelper cut. Scenes not shot yet
 * (no img_url) are left out. One button a scene; the chosen scene's faces are shown.
 */
var FACES = ['negx', 'negy', 'negz', 'posx', 'posy', 'posz'];

function showScene(scenes, index) {
    var buttons = document.querySelectorAll('#scenes button');
    for (var i = 0; i < buttons.length; i++) {
        buttons[i].className = i === index ? 'current' : '';
    }
    var faces = document.getElementById('faces');
    faces.innerHTML = '';
    FACES.forEach(function (face) {
        var figure = document.createElement('figure');
        var img = document.createElement('img');
        img.src = scenes[index].img_url + '/' + face + '.jpg';
        var caption = document.createElement('figcaption');
        caption.textContent = face;
        figure.appendChild(img);
        figure.appendChild(caption);
        faces.appendChild(figure);
    });
}

function showTour(json) {
    var tour = typeof json === 'string' ? JSON.parse(json) : json;
    var scenes = (tour && tour.romaing || []).filter(function (scene) { return scene.img_url; });
    var bar = document.getElementById('scenes');
    scenes.forEach(function (scene, i) {
        var button = document.createElement('button');
        button.textContent = scene.name;
        button.onclick = function () { showScene(scenes, i); };
        bar.appendChild(button);
    });
    if (scenes.length > 0) {
        showScene(scenes, 0);
    }
}

document.addEventListener('deviceready', function () {
    cordova.exec(showTour, function () {}, 'PanoViewPlugin', 'test', []);
}, false);
